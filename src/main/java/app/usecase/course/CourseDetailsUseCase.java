/*
 * Reads a course's details synchronously from the local database through the details repository.
 * Null arguments are rejected both at construction and for the course id.
 */
package app.usecase.course;

import com.beltezo.app.domain.type.course.CourseDetails;

import app.data.repository.course.CourseDetailsRepositoryImpl;
import app.lms.support.course.CourseDetailsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDetailsUseCase {

    public final CourseDetailsRepository courseDetailsRepository;

    public CourseDetailsUseCase(CourseDetailsRepository courseDetailsRepository) {
        Intrinsics.checkNotNullParameter(courseDetailsRepository, "courseDetailsRepository");
        this.courseDetailsRepository = courseDetailsRepository;
    }

    public final CourseDetails getCourseDetails(String courseId) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        // This is a plain blocking call with no continuation. The cast throws ClassCastException
        // unless the injected repository is a CourseDetailsRepositoryImpl.
        return ((CourseDetailsRepositoryImpl) courseDetailsRepository).loadCourseDetailsFromDb(courseId);
    }
}
