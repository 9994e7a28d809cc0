/*
 * Watches the enrollment submission status on the details screen and logs each value. It also
 * reverts the enroll button animation that the enroll click started, once the status warrants it.
 */
package app.course.chapter;

import androidx.lifecycle.Observer;

import app.submission.SubmissionStatus;
import app.databinding.CourseDetailsBinding;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class EnrollmentStatusObserver implements Observer {

    public EnrollmentStatusObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        CourseDetailsFragment fragment = this.fragment;
        SubmissionStatus enrollmentStatus = (SubmissionStatus) it;
        int defaultIndex = CourseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Timber.d(Intrinsics.stringPlus("enrollmentCourseStatus observed as ", enrollmentStatus));
        // Only a pending approval, a success or an error touches the button. A null status and all
        // other statuses leave it as it is.
        if (enrollmentStatus == SubmissionStatus.PENDING_APPROVAL || enrollmentStatus == SubmissionStatus.SUCCESS || enrollmentStatus == SubmissionStatus.ERROR) {
            CourseDetailsBinding courseDetailsBinding = fragment.binding;
            // A null binding throws, so a status that arrives with no view binding crashes instead
            // of being dropped.
            if (courseDetailsBinding != null) {
                // The completion passed in does nothing, so no further step follows the revert.
                courseDetailsBinding.enrollButton.revertAnimation(() -> Unit.INSTANCE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public final CourseDetailsFragment fragment;
}
