/*
 * Syncs one course's enrollment from a CourseInfoResponse into the course enrollment repository,
 * passing its id, enrolled flag and converted status. The coroutine scope it receives is ignored.
 */
package app.data.repository.course

import app.ext.toEnrollmentStatus
import com.beltezo.app.domain.type.course.CourseInfoResponse
import kotlinx.coroutines.CoroutineScope

internal class CurriculumCourseDetailsRefresh(
    private val curriculumStore: CourseDetailsRepositoryImpl,
    private val courseInfo: CourseInfoResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = curriculumStore.courseEnrollmentRepository
        repo.syncCourseEnrollment(
            courseInfo.id,
            courseInfo.enrolled,
            toEnrollmentStatus(
                courseInfo.enrollmentStatus),
        )
    }
}
