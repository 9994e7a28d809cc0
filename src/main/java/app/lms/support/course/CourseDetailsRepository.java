package app.lms.support.course;

import com.beltezo.app.domain.type.course.CourseDetails;

import kotlin.coroutines.Continuation;

/**
 * Course details (chapters or curriculum groups) from the LMS, kept in the database.
 */
public interface CourseDetailsRepository {

    Object getCourseConsent(String courseId, String consentUrl, Continuation<? super CourseConsent> $completion);

    Object refreshCourseDetail(String courseId, Continuation<? super CourseDetails> $completion);

    CourseDetails loadCourseDetailsFromDb(String courseId);

    void clearCourseDetails();
}
