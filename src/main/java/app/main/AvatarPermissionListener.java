/*
 * Reacts to the outcome of a runtime permission request made through the Dexter library. When the
 * permission is granted, it starts the activity's camera launcher with the activity's avatar photo
 * URI. When the system wants a rationale, it shows none and lets the request continue. Denials are
 * left to the base listener.
 */
package app.main;

import android.net.Uri;

import com.beltezo.app.presentation.MainActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;

public final class AvatarPermissionListener extends BasePermissionListener {
    public final MainActivity activity;

    public AvatarPermissionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.karumi.dexter.listener.single.BasePermissionListener, com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Intrinsics.checkNotNullParameter(permissionGrantedResponse, "result");
        MainActivity activity = this.activity;
        ActivityResultLauncher<Uri> launcher = activity.getAvatarCameraLauncher();
        // Throws if the activity returns no photo URI, so launch is never called with null. The
        // same getter supplies the URI that AvatarUploadCallback uploads.
        Object value = activity.getAvatarPhotoUri();
        Intrinsics.checkNotNullExpressionValue(value, "<get-avatarPhotoUri>(...)");
        launcher.launch((Uri) value);
    }

    @Override // com.karumi.dexter.listener.single.BasePermissionListener, com.karumi.dexter.listener.single.PermissionListener
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(permissionRequest, "request");
        Intrinsics.checkNotNullParameter(permissionToken, "token");
        // Continues straight to the system prompt without showing any rationale.
        permissionToken.continuePermissionRequest();
    }
}
