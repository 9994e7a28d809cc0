/*
 * Contract for enrollment state, mostly keyed by CourseInfo, with the downloaded and sync-needed
 * flags each given as a set and clear pair. Four methods suspend and complete through their
 * Continuation; the rest return directly.
 */
package app.data.course.enrollment;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.EnrollmentStatus;
import com.beltezo.app.domain.type.course.offline.CourseEnrollment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The learner's course enrollments: from the LMS, kept in the database with the offline state
 * (downloaded, sync needed, progress).
 */
public interface CourseEnrollmentRepository {

    Object checkCourseTermsAndConditions(CourseInfo courseInfo, Continuation<? super Unit> $completion);

    void clearCourseEnrollments();

    /**
     * Keyed by a plain course id, with the enrollment flag and status passed separately, unlike
     * the CourseInfo-based updates below.
     */
    Object syncCourseEnrollment(String courseId, boolean isEnrolled, EnrollmentStatus status, Continuation<? super Unit> $completion);

    void clearCourseDownloaded(CourseInfo courseInfo);

    void setCourseDownloaded(CourseInfo courseInfo);

    Object enrollCourseAsync(CourseInfo courseInfo, Continuation<? super Unit> $completion);

    CourseEnrollment findCourseEnrollment(String courseId);

    /**
     * Completes with a CourseInfo through $completion rather than returning one directly.
     */
    Object refresh(CourseInfo courseInfo, Continuation<? super CourseInfo> $completion);

    void setCourseSyncNeeded(CourseInfo courseInfo);

    void clearCourseSyncNeeded(CourseInfo courseInfo);

    void updateCourseEnrollmentStatus(CourseInfo courseInfo, EnrollmentStatus value);

    void updateCourseProgress(CourseInfo courseInfo, float progress);
}
