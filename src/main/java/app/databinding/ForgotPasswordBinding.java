package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.app.presentation.account.login.ForgotPasswordViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the forgot-password screen binding. Every view field is final and set once in the
 * constructor. Subclasses supply setForgotPasswordViewModel.
 */
public abstract class ForgotPasswordBinding extends androidx.databinding.ViewDataBinding {
  public final TextView titleText;
  public final TextInputEditText emailInput;
  public final TextInputLayout emailLayout;
  public final TextView errorText;
  public final TextView subtitleText;
  public final TextView resendText;
  public final CircularProgressIndicator progressIndicator;
  public final Button submitButton;
  public final TextInputEditText passwordInput;
  public final TextInputLayout passwordLayout;
  public ForgotPasswordViewModel forgotPasswordViewModel;
  /**
   * Argument order must match the order a subclass passes its views. Several arguments share a
   * type (TextView, TextInputEditText, TextInputLayout), so a swapped pair still compiles but
   * binds the wrong views.
   */
  public ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextInputEditText emailInput, TextInputLayout emailLayout, TextView errorText,
      TextView subtitleText, RelativeLayout progressbar, TextView resendText,
      CircularProgressIndicator progressIndicator, Button submitButton, TextInputEditText passwordInput,
      TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.subtitleText = subtitleText;
    this.resendText = resendText;
    this.progressIndicator = progressIndicator;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }
  public abstract void setForgotPasswordViewModel(
      com.beltezo.app.presentation.account.login.ForgotPasswordViewModel forgotPasswordViewModel);
}
