/*
 * Reacts to course-loading errors for a list fragment. It shows a dialog in the fragment's child
 * fragment manager for errors not marked cancelable. It then stops the fragment's refresh
 * indicator.
 */
package app.course.item;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.course.listing.search.binding.LiveDataUtils;
import app.error.ErrorDialogModel;

import com.beltezo.app.presentation.course.listing.BaseCourseListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CourseListErrorObserver implements Observer {

    public final BaseCourseListFragment fragment;

    public CourseListErrorObserver(BaseCourseListFragment fragment) {
        this.fragment = fragment;
    }

    // Observe for course load error
    @Override
    public final void onChanged(Object errorDialogModel) {
        BaseCourseListFragment fragment = this.fragment;
        ErrorDialogModel errorDialog = (ErrorDialogModel) errorDialogModel;
        int defaultFlags = BaseCourseListFragment.DEFAULT_FLAGS;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only non-cancelable errors get a dialog; cancelable ones just end the refresh.
        if (!errorDialog.cancelable) {
            Intrinsics.checkNotNullExpressionValue(errorDialog, "error");

            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");

            // The child fragment manager ties the dialog to this fragment rather than to its
            // activity.
            LiveDataUtils.showErrorDialog(errorDialog, fragmentManager);
        }

        ViewDataBinding binding = fragment.binding;
        // binding is set after the fragment is created; reaching this point before that throws the
        // Kotlin uninitialized-property error instead of passing null on.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // This runs after either branch, so the refresh indicator does not stay on after an error.
        fragment.setRefreshing(binding, false);
    }
}
