/*
 * Single-method callback that receives a SamlLoginFragment instance.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.SamlLoginFragment;

public interface SamlLoginHandler {
    void onSamlLoginReady(SamlLoginFragment samlLoginFragment);
}
