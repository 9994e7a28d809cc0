package app.course.chapter;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import com.beltezo.app.presentation.course.detail.CourseDetailsViewModel;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Records the course as the session's current one whenever new course info is emitted.
 */
public final class CourseInfoObserver implements Observer {

    public CourseInfoObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        CourseDetailsFragment fragment = this.fragment;
        CourseInfo courseInfo = (CourseInfo) it;
        int defaultIndex = CourseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CourseDetailsViewModel viewModel = fragment.getViewModel();
        // A null emission fails here, before anything is recorded.
        Intrinsics.checkNotNullExpressionValue(courseInfo, "it");
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(courseInfo, "courseInfo");
        // Every emission records again, even when the id and type have not changed. No lesson is
        // recorded here.
        viewModel.recordSessionResumeStateUseCase.recordSessionResume(courseInfo.getId(), courseInfo.getCourseType(), null);
    }

    public final CourseDetailsFragment fragment;
}
