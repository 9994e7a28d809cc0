/*
 * Passes each FetchRequest that reaches a course list fragment on to the fragment's view model
 * through refreshCourses, after logging it.
 */
package app.course.item;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.listing.BaseCourseListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CourseRequestObserver implements Observer {

    public final BaseCourseListFragment fragment;

    public CourseRequestObserver(BaseCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object fetchRequest) {
        BaseCourseListFragment fragment = this.fragment;
        FetchRequest request = (FetchRequest) fetchRequest;
        int defaultFlags = BaseCourseListFragment.DEFAULT_FLAGS;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Logs the request's string form at debug level.
        timber.log.Timber.d(Intrinsics.stringPlus(
                "course list fetch request ",
                        request)
        );

        BaseCoursesViewModel viewModel = fragment.getViewModel();
        Intrinsics.checkNotNullExpressionValue(request, "request");

        // A null request fails the check above and never reaches the view model.
        viewModel.refreshCourses(request);
    }
}
