/*
 * Reacts to forgot-password results for a fragment. A SUCCESS step closes the soft keyboard
 * through the activity's InputMethodManager, then builds a dialog whose OK button is handled by a
 * ForgotPasswordDismissListener for the same fragment. The observer keeps no state, so every
 * SUCCESS it receives shows a new dialog.
 */
package app.account.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.auth.state.ForgotPasswordStep
import com.beltezo.app.presentation.account.login.ForgotPasswordFragment
import com.beltezo.learn.R

/**
 * On SUCCESS hides the keyboard and shows a non-cancelable dialog confirming that the
 * password link was sent; other results are ignored.
 */
class ResultAlertObserver(private val fragment: ForgotPasswordFragment) : Observer<ForgotPasswordStep?> {

    override fun onChanged(value: ForgotPasswordStep?) {
        if (value != null) {
            when (value) {
                ForgotPasswordStep.SUCCESS -> {
                    // Hide the soft keyboard before showing the dialog
                    val currentActivity = fragment.requireActivity()
                    val focused = currentActivity.currentFocus
                    // With no focused view there is no window token to pass, so the keyboard step
                    // is skipped.
                    if (focused != null) {
                        val imm = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focused.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }

                    val builder = AlertDialog.Builder(currentActivity)
                    builder.setTitle(fragment.resources.getString(R.string.success))
                    builder.setMessage(fragment.resources.getString(R.string.password_link_sent_success))
                    builder.setPositiveButton(
                        fragment.resources.getString(R.string.OK),
                        ForgotPasswordDismissListener(fragment)
                    )
                    // Back presses and outside taps cannot close it, so the OK button's listener
                    // is the only way to dismiss it.
                    builder.setCancelable(false)
                    builder.show()
                }
                else -> { }
            }
        }
    }
}
