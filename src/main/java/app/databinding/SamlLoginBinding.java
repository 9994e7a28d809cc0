/*
 * Holds the web view, login button and toolbar of a SAML login screen together with its view
 * model, which a subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.beltezo.app.presentation.account.login.SamlLoginViewModel;

public abstract class SamlLoginBinding extends ViewDataBinding {

    public final WebView webView;

    public final Button buttonLogin;

    public final Toolbar toolbar;

    public SamlLoginViewModel mViewModel;

    public SamlLoginBinding(Object object, View view, int n, WebView webView, Button button, Toolbar toolbar) {
        super(object, view, n);
        this.webView = webView;
        this.buttonLogin = button;
        this.toolbar = toolbar;
    }

    /**
     * Returns the stored model, or null if none has been set yet.
     */
    public SamlLoginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SamlLoginViewModel samlLoginViewModel);
}
