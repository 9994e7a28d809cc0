/*
 * Reacts to each ErrorDialogModel by showing it as a dialog only when it is not cancelable, then
 * always turns the fragment's refreshing indicator off.
 */
package app.course.listing.search.binding;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.databinding.CourseSearchBinding;
import app.error.ErrorDialogModel;

import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchStateObserver implements Observer {
    public final CourseSearchFragment fragment;

    public final CourseSearchBinding binding;

    public SearchStateObserver(CourseSearchFragment courseSearchFragment, CourseSearchBinding courseSearchBinding) {
        this.fragment = courseSearchFragment;
        this.binding = courseSearchBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CourseSearchFragment courseSearchFragment = this.fragment;
        CourseSearchBinding courseSearchBinding = this.binding;
        ErrorDialogModel errorDialogModel = (ErrorDialogModel) obj;
        int i = CourseSearchFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(courseSearchFragment, "this$0");
        Intrinsics.checkNotNullParameter(courseSearchBinding, "$binding");
        // A cancelable model shows no dialog here.
        if (!errorDialogModel.cancelable) {
            Intrinsics.checkNotNullExpressionValue(errorDialogModel, "it");
            FragmentManager fragmentManager = courseSearchFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            // Using the child fragment manager ties the dialog to this fragment rather than to its
            // activity.
            LiveDataUtils.showDialog(errorDialogModel, fragmentManager);
        }
        // This runs whether or not a dialog was shown, so the indicator stops after any error.
        courseSearchFragment.setRefreshing(courseSearchBinding, false);
    }
}
