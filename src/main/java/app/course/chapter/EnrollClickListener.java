/*
 * Handles a tap on the enroll button of the details screen. It greys the button text when a
 * context is available and starts the button's animation. If the view model holds course info, it
 * also posts a sending status and launches a named enroll coroutine for that course.
 */
package app.course.chapter;

import android.content.Context;
import android.view.View;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import com.beltezo.app.presentation.course.detail.CourseDetailsViewModel;
import com.beltezo.learn.R;
import app.submission.SubmissionStatus;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.CourseDetailsBinding;

public final class EnrollClickListener implements View.OnClickListener {

    public EnrollClickListener(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CourseDetailsFragment fragment = this.fragment;
        int defaultIndex = CourseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // A fragment with no context skips the colour change, but the rest of the click still
        // runs.
        if (context != null) {
            int color = context.getColor(R.color.grey);
            CourseDetailsBinding courseDetailsBinding = fragment.binding;
            if (courseDetailsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            courseDetailsBinding.enrollButton.setTextColor(color);
        }
        CourseDetailsBinding courseDetailsBinding2 = fragment.binding;
        if (courseDetailsBinding2 != null) {
            // The animation starts even when no course info is loaded; in that case no request is
            // made.
            courseDetailsBinding2.enrollButton.startAnimation(() -> Unit.INSTANCE);
            CourseDetailsViewModel viewModel = fragment.getViewModel();
            CourseInfo info = viewModel.courseInfo.getValue();
            if (info != null) {
                // postValue sets the status later on the main thread, so observers see
                // SENDING_REQUEST only after this click returns.
                viewModel.enrollStatusInput.postValue(SubmissionStatus.SENDING_REQUEST);
                viewModel.launchWithName("enroll course", (scope, continuation) -> new EnrollCourseCoroutine(viewModel, info).invoke(continuation));
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final CourseDetailsFragment fragment;
}
