/*
 * Opens the avatar source dialog on a tap, unless the view model says an avatar upload is running.
 */
package app.main;

import android.view.View;


import com.beltezo.app.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

public final class AvatarClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        int i = MainActivity.ZERO_INDEX;
        // Only an explicit false opens the dialog; a null value is handled like true and is just
        // logged.
        if (Intrinsics.areEqual((Object) activity.getViewModel().avatarUploading.getValue(), (Object) false)) {
            Logger.log("onChangeAvatar");
            activity.getAvatarSourceDialog().show();
            return;
        }
        Logger.log("avatar upload in progress");
    }

    public AvatarClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
