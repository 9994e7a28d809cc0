/*
 * Callback contract for receiving a forgot-password fragment once it is ready.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.ForgotPasswordFragment;

public interface ForgotPasswordFragmentListener {
    void onForgotPasswordFragmentReady(ForgotPasswordFragment fragment);
}
