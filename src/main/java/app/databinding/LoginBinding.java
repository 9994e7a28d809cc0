package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beltezo.app.presentation.account.login.UsernamePasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for the login layout, holding its views and the view model. setViewModel is left to
 * subclasses.
 */
public abstract class LoginBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText usernameInput;
  // The same view under the name the data binding code uses.
  public final TextInputEditText usernameEditText;
  @NonNull
  public final TextInputLayout usernameLayout;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final MaterialButton loginButton;
  // The same view under the name the login action observers use.
  public final MaterialButton loginNextBtn;
  @NonNull
  public final MaterialButton signUpButton;
  // The same view under the name the data binding code uses.
  public final MaterialButton signupButton;
  @NonNull
  public final Button forgotButton;
  // The same view under the name the data binding code uses.
  public final Button lostPasswordButton;
  @NonNull
  public final TextInputEditText passwordInput;
  // The same view under the name the data binding code uses.
  public final TextInputEditText passwordEditText;
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final CircularProgressIndicator progressIndicator;
  /**
   * May be null, and unlike the view fields it is not final.
   */
  @Nullable
  public UsernamePasswordViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view references are final, so they are
   * fixed once here and never reassigned.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText usernameInput, TextInputLayout usernameLayout, TextView errorText,
      MaterialButton loginButton, MaterialButton signUpButton, Button forgotButton,
      TextInputEditText passwordInput, TextInputLayout passwordLayout,
      CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameInput = usernameInput;
    this.usernameEditText = usernameInput;
    this.usernameLayout = usernameLayout;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.loginNextBtn = loginButton;
    this.signUpButton = signUpButton;
    this.signupButton = signUpButton;
    this.forgotButton = forgotButton;
    this.lostPasswordButton = forgotButton;
    this.passwordInput = passwordInput;
    this.passwordEditText = passwordInput;
    this.passwordLayout = passwordLayout;
    this.progressIndicator = progressIndicator;
  }

  @Nullable
  public UsernamePasswordViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(
      @Nullable UsernamePasswordViewModel viewModel);

}
