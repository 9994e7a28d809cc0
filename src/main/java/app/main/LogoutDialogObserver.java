/*
 * Shows a LogoutDialogFragment each time new logout parameters are observed, passing them to the
 * fragment as its arguments.
 */
package app.main;

import android.os.Bundle;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;
import com.beltezo.app.presentation.account.logout.LogoutDialogParams;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class LogoutDialogObserver implements Observer {
    public final MainActivity activity;

    public LogoutDialogObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        LogoutDialogParams logoutDialogParams = (LogoutDialogParams) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null value fails this check with an exception, so the source must never post null.
        Intrinsics.checkNotNullExpressionValue(logoutDialogParams, "it");
        Intrinsics.checkNotNullParameter(logoutDialogParams, "params");
        LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
        Bundle bundle = new Bundle();
        // The params are stored under the "params" key in the argument bundle, which the framework
        // keeps across fragment re-creation.
        bundle.putParcelable("params", logoutDialogParams);
        logoutDialogFragment.setArguments(bundle);
        // The activity keeps a reference to the dialog before it is displayed under the tag
        // "LOGOUT".
        mainActivity.setDialogFragment(logoutDialogFragment);
        logoutDialogFragment.show(mainActivity.getSupportFragmentManager(), "LOGOUT");
    }
}
