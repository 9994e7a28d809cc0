/*
 * Single-method callback that receives a UsernamePasswordFragment instance.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;

public interface UsernamePasswordHandler {
    void onUsernamePasswordReady(UsernamePasswordFragment usernamePasswordFragment);
}
