/*
 * Wraps a CourseDetailsRepository that must not be null and exposes a consent lookup. The lookup
 * is a suspend call that goes straight through to the repository with a course id and a consent
 * URL.
 */
package app.usecase.course;

import kotlin.coroutines.Continuation;
import app.lms.support.course.CourseConsent;
import app.lms.support.course.CourseDetailsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDetailsHolder {

    public final CourseDetailsRepository courseDetailsRepository;

    public CourseDetailsHolder(CourseDetailsRepository courseDetailsRepository) {
        Intrinsics.checkNotNullParameter(courseDetailsRepository, "courseDetailsRepository");
        this.courseDetailsRepository = courseDetailsRepository;
    }

    /**
     * Neither the id nor the URL is null-checked here. The continuation is passed through, so the
     * result is the CourseConsent or a suspension marker.
     */
    public final Object getConsent(String courseId, String consentUrl, Continuation<? super CourseConsent> $completion) {
        return courseDetailsRepository.getCourseConsent(courseId, consentUrl, $completion);
    }
}
