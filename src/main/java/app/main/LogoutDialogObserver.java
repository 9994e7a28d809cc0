package app.main;

import android.os.Bundle;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;
import com.beltezo.app.presentation.account.logout.LogoutDialogParams;

import d.y.c.j_2;

import j.s.f0;

public final class LogoutDialogObserver implements f0 {
    public final MainActivity activity;

    public LogoutDialogObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // j.s.f0
    public final void d(Object obj) {
        MainActivity mainActivity = this.activity;
        LogoutDialogParams logoutDialogParams = (LogoutDialogParams) obj;
        int i = MainActivity.ZERO_INDEX;
        j_2.e(mainActivity, "this$0");
        j_2.d(logoutDialogParams, "it");
        j_2.e(logoutDialogParams, "params");
        LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
        Bundle bundle = new Bundle();
        // The params travel to the fragment in its arguments bundle under the "params" key.
        bundle.putParcelable("params", logoutDialogParams);
        logoutDialogFragment.E0(bundle);
        mainActivity.dialogFragment = logoutDialogFragment;
    }
}
