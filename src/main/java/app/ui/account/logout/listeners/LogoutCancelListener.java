/*
 * Cancel button handler for the logout dialog, delegating to the fragment's LogoutActions and
 * closing the dialog through the fragment rather than through the DialogInterface.
 */
package app.ui.account.logout.listeners;

import android.content.DialogInterface;

import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;

public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public final LogoutDialogFragment fragment;

    public LogoutCancelListener(LogoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs the cancel action first, then dismisses the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // actions is read at click time, so it must be set on the fragment before the button is
        // pressed.
        LogoutActions actions = fragment.actions;
        actions.cancel();
        fragment.dismiss();
    }
}
