package app.main;

import com.beltezo.app.presentation.MainActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * Wires navigation once the set of destination ids is available.
 */
public final class NavigationSetupObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Set set = (Set) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Each emission replaces the item listener with one holding the latest set. The
        // error-dialog observer is also registered here, tied to the activity lifecycle.
        mainActivity.getNavBinding().navigationView.setNavigationItemSelectedListener(new NavigationItemListener(mainActivity, set));
        mainActivity.getViewModel().errorDialogParams.observe(mainActivity, new ErrorDialogObserver(mainActivity));
    }

    public NavigationSetupObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
