package app.course.lesson.scorm.offline

import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel

/**
 * Records the lesson's progress data; failures are reported through the view model's error handler.
 */
suspend fun ScormLessonOfflineViewModel.recordLessonProgressData(sessionId: String, progresses: CourseInfo, details: CourseDetails, log: CourseLessonDetail, simulator: String) {
    // Failures go to emitError rather than propagating, so a failed record does not end the
    // caller.
    try {
        recordLessonStateUseCase.execute(sessionId, progresses, details, log, simulator)
    } catch (e: Exception) {
        emitError(e)
    }
}
