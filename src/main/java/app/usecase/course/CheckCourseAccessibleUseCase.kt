package app.usecase.course

import com.beltezo.app.domain.type.course.CourseInfo
import app.data.course.enrollment.CourseEnrollmentRepository

/**
 * Checks course access with the enrollment repository when the course is enrolled but not
 * downloaded, and returns the given course.
 */
class CheckCourseAccessibleUseCase(
        private val courseEnrollmentRepository: CourseEnrollmentRepository
) {
    suspend fun execute(course: CourseInfo): CourseInfo {
        // Downloaded courses skip the check. Only enrolled, not-downloaded courses reach the
        // repository.
        if (!course.downloaded) {
            if(course.enrolled) {
                courseEnrollmentRepository.checkCourseTermsAndConditions(course)
            }
        }

        // The same course instance is returned whether or not the check ran.
        return course
    }
}
