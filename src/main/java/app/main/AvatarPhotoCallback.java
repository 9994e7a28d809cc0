/*
 * Receives a Uri result for the avatar. When the Uri is non-null, it passes it to the view model's
 * uploadAvatar with false as the second argument.
 */
package app.main;

import android.net.Uri;

import com.beltezo.app.presentation.MainActivity;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarPhotoCallback implements ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        Uri uri = (Uri) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null result ends here, with no upload and no message.
        if (uri != null) {
            mainActivity.getViewModel().uploadAvatar(uri, false);
        }
    }

    public AvatarPhotoCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
