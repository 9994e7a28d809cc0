/*
 * Button handler for the session-expired dialog that only calls the fragment's redirectToLogin
 * callback; it neither reads which button was pressed nor dismisses the dialog itself.
 */
package app.ui.account.logout.listeners;

import android.content.DialogInterface;

import com.beltezo.app.presentation.account.logout.SessionExpiredDialogFragment;

public final class SessionExpiredOkListener implements DialogInterface.OnClickListener {
    public final SessionExpiredDialogFragment fragment;

    public SessionExpiredOkListener(SessionExpiredDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SessionExpiredActions action = fragment.actions;
        action.redirectToLogin();
    }
}
