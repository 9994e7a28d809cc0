/*
 * Single-method callback that receives a ResetPasswordFragment instance.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.ResetPasswordFragment;

public interface ResetPasswordHandler {
    void onResetPasswordReady(ResetPasswordFragment resetPasswordFragment);
}
