/*
 * Shows a sync result notification as a snackbar on the navigation view, using the notification's
 * message, duration, background color and text color; a null value shows nothing.
 */
package app.main;

import android.content.res.ColorStateList;

import com.beltezo.app.presentation.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SnackbarObserver implements Observer {
    public final MainActivity activity;

    public SnackbarObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        SyncResultNotification syncResultNotification = (SyncResultNotification) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (syncResultNotification != null) {
            // The navigation view is only the anchor from which Snackbar finds a parent to attach
            // to.
            Snackbar snackbar = Snackbar.make(mainActivity.getNavBinding().navigationView, syncResultNotification.message, syncResultNotification.duration);
            ColorStateList tint = ColorStateList.valueOf(syncResultNotification.backgroundColor);
            snackbar.getView().setBackgroundTintList(tint);
            ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(syncResultNotification.textColor);
            snackbar.show();
        }
    }
}
