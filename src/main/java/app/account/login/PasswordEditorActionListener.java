/*
 * Lets the keyboard's Done action on the password field press the login button, but only while
 * that button is enabled.
 */
package app.account.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;
import com.google.android.material.button.MaterialButton;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final UsernamePasswordFragment fragment;

    public PasswordEditorActionListener(UsernamePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            MaterialButton button = fragment.binding.loginNextBtn;
            if (button.isEnabled()) {
                button.performClick();
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling for the
        // action still runs.
        return false;
    }
}
