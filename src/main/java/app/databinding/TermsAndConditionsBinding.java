/*
 * Declares the terms screen's agree and disagree buttons, caption and web view, along with the
 * bindable TermsAndConditionsViewModel. setViewModel is left to a subclass that renders the model
 * into them, and the constructor fixes each view once in a final field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.beltezo.app.presentation.terms.TermsAndConditionsViewModel;

public abstract class TermsAndConditionsBinding extends ViewDataBinding {
    @NonNull
    public final Button agreeButton;
    @NonNull
    public final Button disagreeButton;
    @NonNull
    public final TextView termsCaption;
    @NonNull
    public final WebView termsText;
    @Bindable
    public TermsAndConditionsViewModel mViewModel;

    /**
     * The parameter order must match the casts that subclasses apply to their bindings array
     * entries.
     */
    public TermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button agreeButton, Button disagreeButton, TextView termsCaption, WebView termsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeButton = agreeButton;
        this.disagreeButton = disagreeButton;
        this.termsCaption = termsCaption;
        this.termsText = termsText;
    }

    public abstract void setViewModel(@Nullable TermsAndConditionsViewModel viewModel);
}
