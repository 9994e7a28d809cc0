package app.domain.lesson

import app.lms.support.course.CourseLessonDetailRepository
import app.lms.support.course.LessonDetailUnavailableException
import app.data.offline.OfflineLessonRepository
import app.data.repository.course.CourseLessonDetailRepositoryImpl as LessonDataSource
import com.beltezo.app.domain.type.course.CourseLesson
import com.beltezo.app.domain.type.lesson.LessonAttempt

class GetOfflineLessonAttemptUseCase(
    private val offlineCourseApiCallRepository: OfflineLessonRepository,
    private val courseLessonDetailRepository : CourseLessonDetailRepository
) {
    suspend fun execute(courseLesson: CourseLesson): LessonAttempt {
        return try {
            val lesson = (courseLessonDetailRepository as LessonDataSource).getLocalLessonDetails(courseLesson.id)
            // Attempts queued on the device and not yet synced are added to the recorded ones. For
            // example, 2 attempts plus 1 queued gives 3, against an unchanged maximum.
            LessonAttempt(courseLesson.enrollment.attempts + offlineCourseApiCallRepository.countQueuedAttempts(lesson), courseLesson.enrollment.maxAttempts)
        } catch (e: LessonDetailUnavailableException) {
            LessonAttempt(courseLesson.enrollment.attempts, courseLesson.enrollment.maxAttempts)
        }
    }
}
