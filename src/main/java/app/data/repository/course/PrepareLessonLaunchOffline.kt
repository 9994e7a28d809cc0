/*
 * Prepares an offline lesson launch: it reads the stored lesson row, maps it to a
 * CourseLessonDetail, queues a lesson attempt with the given course info and details, then emits
 * that detail.
 */
package app.data.repository.course

import app.lms.support.course.LessonDetailUnavailableException
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import kotlinx.coroutines.flow.FlowCollector

internal class PrepareLessonLaunchOffline(
    private val repository: CourseLessonDetailRepositoryImpl,
    private val lessonId: String,
    private val courseInfo: CourseInfo,
    private val courseDetails: CourseDetails,
) {
    suspend operator fun invoke(collector: FlowCollector<CourseLessonDetail>) {
        // A missing row throws LessonDetailUnavailableException before anything is queued or
        // emitted.
        val lessonEntity = repository.db.getEventDao().getById(lessonId)
            ?: throw LessonDetailUnavailableException("lesson details not found for $lessonId")

        val lessonDetail = repository.courseLessonDetailsEntityMapper.fromEntity(lessonEntity)

        // Queuing comes before the emit, so the attempt stays queued even if the collector throws.
        repository.enqueueLessonAttempt(
            lessonDetail,
            courseInfo,
            courseDetails
        )

        collector.emit(lessonDetail)
    }
}
