/*
 * Click handler for an error dialog's retry button. When the dialog has an ErrorDialogActions set,
 * it calls onRetry with the dialog and the courseId string from the dialog's arguments.
 */
package app.error;

import android.content.DialogInterface;
import android.os.Bundle;

import com.beltezo.app.presentation.error.ErrorDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements DialogInterface.OnClickListener {

    public final ErrorDialog dialog;
    public RetryClickListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ErrorDialog errorDialog = dialog;
        Intrinsics.checkNotNullParameter(errorDialog, "this$0");
        ErrorDialogActions it = (ErrorDialogActions)errorDialog.getErrorDialogAction().getValue();
        if (it != null) {
            // The id is null when the dialog has no arguments Bundle or the Bundle has no courseId
            // entry, so onRetry must accept null.
            Bundle arguments = errorDialog.getArguments();
            it.onRetry(errorDialog, arguments == null ? null : arguments.getString("courseId"));
        }

    }
}
