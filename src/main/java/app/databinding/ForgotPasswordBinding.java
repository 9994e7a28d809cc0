/*
 * Abstract data-binding base for a forgot-password screen layout: it keeps references to that
 * layout's views and a slot for its view model, and leaves binding values into them to a concrete
 * subclass. The constructor passes the component, root and observable-field count to
 * ViewDataBinding, then stores every view twice, so each view can be reached through either of two
 * field names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.app.presentation.account.login.ForgotPasswordViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgotPasswordBinding extends androidx.databinding.ViewDataBinding {
  public final TextView title;
  public final TextInputEditText email;
  public final TextInputLayout emailLayout;
  public final TextView error;
  public final TextView message;
  public final TextView resendTokenForgot;
  public final CircularProgressIndicator progress;
  public final Button submit;
  public final TextInputEditText token;
  public final TextInputLayout tokenLayout;
  // The same views under the names the binding code and the fragment use.
  public final TextView titleText;
  public final TextInputEditText emailInput;
  public final TextView errorText;
  public final TextView subtitleText;
  public final TextView resendText;
  public final CircularProgressIndicator progressIndicator;
  public final Button submitButton;
  public final TextInputEditText passwordInput;
  public final TextInputLayout passwordLayout;
  /**
   * Nothing in this class assigns it, so it stays null unless a subclass's setter writes it.
   */
  public ForgotPasswordViewModel forgotPasswordViewModel;
  public ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextInputEditText email, TextInputLayout emailLayout, TextView error,
      TextView message, RelativeLayout progressbar, TextView resendTokenForgot,
      CircularProgressIndicator progress, Button submit, TextInputEditText token,
      TextInputLayout tokenLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.email = email;
    this.emailLayout = emailLayout;
    this.error = error;
    this.message = message;
    this.resendTokenForgot = resendTokenForgot;
    this.progress = progress;
    this.submit = submit;
    this.token = token;
    this.tokenLayout = tokenLayout;
    // Each alias is the same object that was passed in, not a copy, so a change made through
    // titleText also shows through title.
    this.titleText = title;
    this.emailInput = email;
    this.errorText = error;
    this.subtitleText = message;
    this.resendText = resendTokenForgot;
    this.progressIndicator = progress;
    this.submitButton = submit;
    // The token input and its layout are exposed as passwordInput and passwordLayout, and both
    // names point at the same widgets.
    this.passwordInput = token;
    this.passwordLayout = tokenLayout;
  }
  public abstract void setForgotPasswordViewModel(
      com.beltezo.app.presentation.account.login.ForgotPasswordViewModel forgotPasswordViewModel);
}
