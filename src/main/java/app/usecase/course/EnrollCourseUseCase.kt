/*
 * Enrolls a course through the enrollment repository, then starts curriculum observation for its
 * id through RefreshCourseDetailUseCase.
 */
package app.usecase.course

import com.beltezo.app.domain.type.course.CourseInfo
import app.data.course.enrollment.CourseEnrollmentRepository

class EnrollCourseUseCase(
        private val courseEnrollmentRepository: CourseEnrollmentRepository,
        private val refreshCourseDetailUseCase: RefreshCourseDetailUseCase
) {
    suspend fun execute(course: CourseInfo) {
        courseEnrollmentRepository.enrollCourseAsync(course)
        // Runs only after the enroll call returns without throwing.
        refreshCourseDetailUseCase.observeCurriculum(course.id)
    }
}
