/*
 * Click handler on the username and password screen. It reports a ChangeLMSUrl analytics event
 * with an empty property map, then navigates to the LMS URL screen.
 */
package app.account.login;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.main.ErrorHandlingViewModel;

import com.beltezo.app.domain.type.AnalyticEvent;
import com.beltezo.app.domain.type.AnalyticEventName;
import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;
import com.beltezo.learn.R;

import kotlin.collections.MapsKt;

public final class UsernamePasswordChangeUrlListener implements View.OnClickListener {
    public final UsernamePasswordFragment fragment;

    public UsernamePasswordChangeUrlListener(UsernamePasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The view model reports the event before navigation starts, so an exception from navigate
     * cannot prevent the report.
     */
    @Override
    public final void onClick(View v) {
        UsernamePasswordFragment fragment = this.fragment;
        ErrorHandlingViewModel viewModel = fragment.getViewModel();
        AnalyticEvent event = new AnalyticEvent(AnalyticEventName.ChangeLMSUrl, MapsKt.emptyMap());
        viewModel.analyticTracker.reportEvent(event);
        NavController controller = NavHostFragment.findNavController(fragment);
        // The action id must be reachable from the current destination; otherwise
        // NavController.navigate throws IllegalArgumentException.
        controller.navigate(R.id.action_usernamePassword_to_lmsUrl, null, null);
    }
}
