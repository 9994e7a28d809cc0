/*
 * Gives typed access to the views of a password reset form: heading and message texts, two
 * password inputs with their wrapping layouts, a progress indicator and the submit button. The
 * constructor stores each view passed in from the layout. A subclass supplies setViewModel to
 * connect the form to its view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.beltezo.app.presentation.account.login.ResetPasswordViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ResetPasswordBinding extends ViewDataBinding {

    public final TextView textHeading;

    public final TextView textSubtitle;

    public final TextView textError;

    public final EditText inputPassword;

    public final TextInputLayout layoutPassword;

    public final CircularProgressIndicator progressIndicator;

    public final TextView textLabel;

    public final EditText inputConfirm;

    public final TextInputLayout layoutConfirm;

    public final Button buttonSubmit;

    /**
     * Read by the subclass's text watchers and click handler; while it is null those handlers do
     * nothing.
     */
    public ResetPasswordViewModel viewModel;

    public ResetPasswordBinding(Object object, View view, int n, TextView textView, TextView textView2, TextView textView3, EditText editText, TextInputLayout textInputLayout, CircularProgressIndicator circularProgressIndicator, TextView textView4, EditText editText2, TextInputLayout textInputLayout2, Button button) {
        super(object, view, n);
        this.textHeading = textView;
        this.textSubtitle = textView2;
        this.textError = textView3;
        this.inputPassword = editText;
        this.layoutPassword = textInputLayout;
        this.progressIndicator = circularProgressIndicator;
        this.textLabel = textView4;
        this.inputConfirm = editText2;
        this.layoutConfirm = textInputLayout2;
        this.buttonSubmit = button;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(ResetPasswordViewModel resetPasswordViewModel);
}
