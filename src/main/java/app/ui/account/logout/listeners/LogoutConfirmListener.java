package app.ui.account.logout.listeners;

import android.content.DialogInterface;

import com.beltezo.app.domain.type.AnalyticEvent;
import com.beltezo.app.domain.type.AnalyticEventName;
import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;
import com.beltezo.app.presentation.account.logout.LogoutDialogViewModel;

import lms.core.app.data.AnalyticsReporterImpl;
import app.live.combine.AnalyticsReporter;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final LogoutDialogFragment fragment;

    public LogoutConfirmListener(LogoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The logout event is reported first, so it is sent before any logout work starts.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogoutDialogViewModel viewModel = fragment.viewModel$delegate.getValue();
        // The reporter must be AnalyticsReporterImpl or the cast throws; mask 2 keeps the event's
        // second argument at its default.
        AnalyticsReporter analyticTracker = viewModel.analyticTracker;
        ((AnalyticsReporterImpl) analyticTracker).reportEvent(
            new AnalyticEvent(AnalyticEventName.Logout, null, 2, null));

        LogoutActions actions = fragment.actions;
        actions.logout();
    }
}
