/*
 * Copies the label and icon of each LoginAction it receives onto the fragment's login button, so
 * the button reflects whether password or biometric login is active.
 */
package app.account.login;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;

public final class LoginActionObserver implements Observer<LoginAction> {
    public final UsernamePasswordFragment fragment;

    public LoginActionObserver(UsernamePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoginAction action) {
        fragment.binding.loginNextBtn.setText(action.text);
        fragment.binding.loginNextBtn.setIcon(action.icon);
    }
}
