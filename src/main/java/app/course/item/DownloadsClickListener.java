/*
 * Opens the download management dialog over the my-courses screen when the bound view is clicked,
 * using that fragment's child fragment manager.
 */
package app.course.item;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.beltezo.app.presentation.course.listing.MyCoursesFragment;
import com.beltezo.app.presentation.downloads.DownloadManagementFragment;

public final class DownloadsClickListener implements View.OnClickListener {
    public final MyCoursesFragment fragment;

    public DownloadsClickListener(MyCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        DialogFragment onlyDownloadsFrag = new DownloadManagementFragment();
        onlyDownloadsFrag.setCancelable(true);
        // showNow commits at once, so the dialog is attached before onClick returns; the tag names
        // it within that manager.
        onlyDownloadsFrag.showNow(fragment.getChildFragmentManager(), "DownloadManagementFragment");
    }
}
