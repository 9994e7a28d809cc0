/*
 * Callbacks that an error dialog's buttons invoke; onRetry's id may be null when the dialog has no
 * course id argument.
 */
package app.error;

import com.beltezo.app.presentation.error.ErrorDialog;

public interface ErrorDialogActions {
    void onRetry(ErrorDialog dialog, String id);

    void onPositiveAction(ErrorDialog dialog);
}
