package app.course.chapter;

import androidx.lifecycle.Observer;

import app.submission.SubmissionStatus;
import app.databinding.CourseDetailsBinding;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Updates the enroll button when the enrollment status changes.
 */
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
        // A null status maps to -1, and -1 matches no branch, so nothing happens.
        int ordinal = enrollmentStatus == null ? -1 : CourseDetailsFragment.SwitchMaps.$SwitchMap$b$a$a$g0$a[enrollmentStatus.ordinal()];
        // Only the three statuses mapped to 1, 2 or 3 touch the button. All other statuses leave
        // it as it is.
        if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
            CourseDetailsBinding courseDetailsBinding = fragment.binding;
            // The binding is checked only inside this branch, so other statuses never reach the
            // exception.
            if (courseDetailsBinding != null) {
                courseDetailsBinding.enrollButton.revertAnimation(() -> Unit.INSTANCE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public final CourseDetailsFragment fragment;
}
