/*
 * Click handler for an error dialog's positive button. It reads the dialog's current
 * ErrorDialogActions from getErrorDialogAction() and calls onPositiveAction with the dialog, or
 * does nothing when no actions object is set.
 */
package app.error;

import android.content.DialogInterface;

import com.beltezo.app.presentation.error.ErrorDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialog dialog;

    public PositiveClickListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ErrorDialog errorDialog = dialog;
        // Throws if the listener was built with a null dialog.
        Intrinsics.checkNotNullParameter(errorDialog, "this$0");
        ErrorDialogActions actions = (ErrorDialogActions)errorDialog.getErrorDialogAction().getValue();
        if (actions != null) {
            actions.onPositiveAction(errorDialog);
        }

    }
}
