/*
 * Closes the download-management sheet on any click of the view it is attached to, by calling
 * dismiss on the held fragment.
 */
package app.presentation.downloads.coroutines;

import android.view.View;

import com.beltezo.app.presentation.downloads.DownloadManagementFragment;

public final class BottomSheetCloseListener implements View.OnClickListener {
    public final DownloadManagementFragment fragment;

    public BottomSheetCloseListener(DownloadManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
