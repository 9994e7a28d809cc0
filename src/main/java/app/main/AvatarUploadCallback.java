/*
 * Handles a Boolean activity result. On true it uploads the image at the activity's avatar photo
 * URI, passing true as uploadAvatar's second argument, where AvatarPhotoCallback passes false. On
 * false it does nothing.
 */
package app.main;

import android.net.Uri;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;

public final class AvatarUploadCallback implements ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null result throws here rather than being read as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            MainViewModel viewModel = mainActivity.getViewModel();
            Object value = mainActivity.getAvatarPhotoUri();
            Intrinsics.checkNotNullExpressionValue(value, "<get-avatarPhotoUri>(...)");
            viewModel.uploadAvatar((Uri) value, true);
        }
    }

    public AvatarUploadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
