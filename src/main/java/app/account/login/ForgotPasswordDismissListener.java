/*
 * Dialog button handler that leaves the forgot-password screen: on a click of any button it looks
 * up the fragment's navigation controller and goes back one destination.
 */
package app.account.login;

import android.content.DialogInterface;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.account.login.ForgotPasswordFragment;

public final class ForgotPasswordDismissListener implements DialogInterface.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordDismissListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ForgotPasswordFragment fragment = this.fragment;
        // The button index n plays no part, so every dialog button has the same effect.
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
    }
}
