/*
 * Single-method callback that receives a LoginActivity instance.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.LoginActivity;

public interface LoginActivityHandler {
    void onActivityReady(LoginActivity loginActivity);
}
