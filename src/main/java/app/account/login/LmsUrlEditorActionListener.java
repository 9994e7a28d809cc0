/*
 * Keyboard action listener for the LMS URL field. When the IME Done action fires, it clicks the
 * fragment's submit button if that button is enabled, so the keyboard submits the same way a tap
 * does.
 */
package app.account.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import app.databinding.LmsUrlBinding;

import com.beltezo.app.presentation.account.login.LmsUrlFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LmsUrlEditorActionListener implements TextView.OnEditorActionListener {
    public final LmsUrlFragment fragment;

    public LmsUrlEditorActionListener(LmsUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LmsUrlFragment fragment = this.fragment;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            LmsUrlBinding binding = fragment.binding;
            // A binding that is not yet assigned throws, following Kotlin's rules for
            // uninitialized properties.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button = binding.submitButton;
            // A disabled button is left alone, so Done cannot bypass whatever disabled it.
            if (button.isEnabled()) {
                button.performClick();
            }
        }
        // Returning false lets the TextView carry out its own handling of the action as well.
        return false;
    }
}
