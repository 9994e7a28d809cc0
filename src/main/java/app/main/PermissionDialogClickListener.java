/*
 * Handles a choice in a dialog with two options. Index 0 starts a camera permission check, index 1
 * launches the gallery picker for any image type, and any other index only dismisses the dialog.
 */
package app.main;

import android.content.DialogInterface;

import com.beltezo.app.presentation.MainActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.CompositePermissionListener;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (which == 0) {
            // The camera is not opened here; the activity's permission listener receives the
            // outcome of Dexter's check.
            Dexter.withContext(mainActivity).withPermission("android.permission.CAMERA").withListener(mainActivity.getCameraPermissionListener()).check();
        } else if (which == 1) {
            mainActivity.getAvatarGalleryLauncher().launch("image/*");
        }
        // Dismissal happens for every choice, including indexes other than 0 and 1.
        dialogInterface.dismiss();
    }
}
