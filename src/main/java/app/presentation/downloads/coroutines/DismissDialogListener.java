/*
 * Stateless dialog button listener that only dismisses the dialog it was clicked in; the single
 * shared instance serves every dialog.
 */
package app.presentation.downloads.coroutines;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
