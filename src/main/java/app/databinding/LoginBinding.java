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
  public final TextInputEditText usernameEditText;
  @NonNull
  public final TextInputLayout usernameLayout;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final MaterialButton loginButton;
  @NonNull
  public final MaterialButton changeUrlButton;
  @NonNull
  public final Button forgotPasswordButton;
  @NonNull
  public final TextInputEditText passwordEditText;
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final CircularProgressIndicator progressIndicator;
  /**
   * May be null, and unlike the view fields it is not final.
   */
  @Nullable
  public UsernamePasswordViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view references are final, so they are
   * fixed once here and never reassigned.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText usernameEditText, TextInputLayout usernameLayout, TextView errorText,
      MaterialButton loginButton, MaterialButton changeUrlButton, Button forgotPasswordButton,
      TextInputEditText passwordEditText, TextInputLayout passwordLayout,
      CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameEditText = usernameEditText;
    this.usernameLayout = usernameLayout;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.changeUrlButton = changeUrlButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setViewModel(
      @Nullable UsernamePasswordViewModel viewModel);

}
