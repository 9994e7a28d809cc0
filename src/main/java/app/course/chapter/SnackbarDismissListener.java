/*
 * Click listener that dismisses the details fragment's current snackbar, if it holds one.
 */
package app.course.chapter;

import android.view.View;

import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import kotlin.jvm.internal.Intrinsics;

public final class SnackbarDismissListener implements View.OnClickListener {

    public SnackbarDismissListener(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CourseDetailsFragment fragment = this.fragment;
        int defaultIndex = CourseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseTransientBottomBar baseTransientBottomBar = fragment.snackbar;
        // With no snackbar held, the click does nothing. The field is read at click time, so the
        // click acts on whichever snackbar the fragment holds then.
        if (baseTransientBottomBar != null) {
            baseTransientBottomBar.dismiss();
        }
    }

    public final CourseDetailsFragment fragment;
}
