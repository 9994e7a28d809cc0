/*
 * Flags a course for progress sync by passing it to the enrollment repository. The course info
 * repository is also injected and held.
 */
package app.domain.lesson;

import app.lms.support.course.CourseRepository;
import app.data.course.enrollment.CourseEnrollmentRepository;
import com.beltezo.app.domain.type.course.CourseInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CourseEnrollmentUseCase {
    public final CourseEnrollmentRepository courseEnrollmentRepository;
    public final CourseRepository courseInfoRepository;

    public CourseEnrollmentUseCase(CourseEnrollmentRepository courseEnrollmentRepository, CourseRepository courseInfoRepository) {
        Intrinsics.checkNotNullParameter(courseEnrollmentRepository, "courseEnrollmentRepository");
        Intrinsics.checkNotNullParameter(courseInfoRepository, "courseInfoRepository");
        this.courseEnrollmentRepository = courseEnrollmentRepository;
        this.courseInfoRepository = courseInfoRepository;
    }

    /**
     * Marks the course as having progress to sync.
     */
    public final void invoke(CourseInfo courseInfo) {
        // A null courseInfo reaches the repository without a check here.
        courseEnrollmentRepository.setCourseSyncNeeded(courseInfo);
    }
}
