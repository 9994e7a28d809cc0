/*
 * Confirm button handler for the logout dialog: it reports a Logout analytic event through the
 * view model's tracker, then hands control to the fragment's logout callback. Unlike the cancel
 * handler, it does not dismiss the dialog itself.
 */
package app.ui.account.logout.listeners;

import android.content.DialogInterface;

import com.beltezo.app.domain.type.AnalyticEvent;
import com.beltezo.app.domain.type.AnalyticEventName;
import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;
import com.beltezo.app.presentation.account.logout.LogoutDialogViewModel;

import app.storage.csv.CsvSource;

import kotlin.collections.MapsKt;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final LogoutDialogFragment fragment;

    public LogoutConfirmListener(LogoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogoutDialogViewModel viewModel = fragment.getViewModel();
        // The event carries no properties: the default of AnalyticEvent's second argument.
        CsvSource analyticTracker = viewModel.analyticTracker;
        analyticTracker.reportEvent(
            new AnalyticEvent(AnalyticEventName.Logout, MapsKt.emptyMap()));

        // Reporting comes first, so the event is recorded even if logout throws or ends the
        // screen.
        LogoutActions actions = fragment.actions;
        actions.logout();
    }
}
