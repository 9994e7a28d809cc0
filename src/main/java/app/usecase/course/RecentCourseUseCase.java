/*
 * Forwards a course id, a lesson id and a course type to the recent-course repository's
 * setRecentCourseInfo. The repository must not be null when the use case is constructed.
 */
package app.usecase.course;

import app.lms.support.course.RecentCourseRepository;
import com.beltezo.app.domain.type.course.CourseType;
import kotlin.jvm.internal.Intrinsics;

public final class RecentCourseUseCase {

    public final RecentCourseRepository recentCourseRepository;

    public RecentCourseUseCase(RecentCourseRepository recentCourseRepository) {
        Intrinsics.checkNotNullParameter(recentCourseRepository, "recentCourseRepository");
        this.recentCourseRepository = recentCourseRepository;
    }

    public final void setRecentCourseInfo(String courseId, String lessonId, CourseType courseType) {
        // None of the three arguments is null-checked before it is forwarded.
        recentCourseRepository.setRecentCourseInfo(courseId, lessonId, courseType);
    }
}
