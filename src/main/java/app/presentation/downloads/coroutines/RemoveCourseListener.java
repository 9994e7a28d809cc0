/*
 * Confirm handler for removing one downloaded course: it logs the id, raises the view model's
 * loading flag, launches RemoveCourseCoroutine for that id and marks the fragment with
 * pendingRefresh.
 */
package app.presentation.downloads.coroutines;

import android.content.DialogInterface;

import com.beltezo.app.presentation.downloads.DownloadManagementFragment;
import com.beltezo.app.presentation.downloads.DownloadManagementViewModel;

import timber.log.Timber;

public final class RemoveCourseListener implements DialogInterface.OnClickListener {
    public final DownloadManagementFragment fragment;
    public final String courseId;

    public RemoveCourseListener(DownloadManagementFragment fragment, String courseId) {
        this.fragment = fragment;
        this.courseId = courseId;
    }

    /**
     * Loading is shown before removal launches.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadManagementViewModel viewModel = fragment.getViewModel();
        Timber.d("remove downloaded course, " + courseId);
        viewModel.loadingState.postValue(Boolean.TRUE);
        // Removal runs as a coroutine, so onClick returns before it finishes and pendingRefresh is
        // set while removal may still be running.
        viewModel.launchWithName(null, new RemoveCourseCoroutine(viewModel, courseId, null));

        fragment.pendingRefresh = true;
    }
}
