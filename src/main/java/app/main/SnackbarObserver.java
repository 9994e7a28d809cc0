package app.main;

import android.content.res.ColorStateList;

import com.beltezo.app.presentation.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import d.y.c.j_2;

import j.s.f0;

public final class SnackbarObserver implements f0 {
    public final MainActivity activity;

    public SnackbarObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // j.s.f0
    public final void d(Object obj) {
        MainActivity mainActivity = this.activity;
        SyncResultNotification syncResultNotification = (SyncResultNotification) obj;
        int i = MainActivity.ZERO_INDEX;
        j_2.e(mainActivity, "this$0");
        // A null notification shows nothing.
        if (syncResultNotification != null) {
            // Anchored to the nav view. The message, duration, background and text colors all come
            // from the notification.
            Snackbar snackbar = Snackbar.j(mainActivity.getNavBinding().navView, syncResultNotification.message, syncResultNotification.duration);
            ColorStateList tint = ColorStateList.valueOf(syncResultNotification.backgroundColor);
            snackbar.f.setBackgroundTintList(tint);
            ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setTextColor(syncResultNotification.textColor);
            snackbar.l();
        }
    }
}
