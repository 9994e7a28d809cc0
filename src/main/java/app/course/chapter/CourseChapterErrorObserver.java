/*
 * Shows blocking error dialogs for the chapter fragment. Each emitted error model that is not
 * cancelable is shown through the fragment's child fragment manager, and cancelable ones are
 * passed over by this observer.
 */
package app.course.chapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.course.listing.search.binding.LiveDataUtils;
import app.error.ErrorDialogModel;
import com.beltezo.app.presentation.course.detail.CourseChapterFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CourseChapterErrorObserver implements Observer {

    public CourseChapterErrorObserver(CourseChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        Fragment fragment = this.fragment;
        ErrorDialogModel error = (ErrorDialogModel) it;
        int defaultIndex = CourseChapterFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission fails on this field read, before any of the null checks below run.
        if (!error.cancelable) {
            Intrinsics.checkNotNullExpressionValue(error, "error");
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
            // Using the child manager ties the dialog to this fragment rather than to its
            // activity.
            LiveDataUtils.showErrorDialog(error, manager);
        }
    }

    public final CourseChapterFragment fragment;
}
