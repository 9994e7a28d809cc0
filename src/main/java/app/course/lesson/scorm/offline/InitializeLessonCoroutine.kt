package app.course.lesson.scorm.offline

import app.domain.offline.sync.invoke
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel

/**
 * Queues the SCORM initialize call for the given course and lesson; failures are reported
 * through the view model's error handler.
 */
suspend fun ScormLessonOfflineViewModel.queueInitializeLessonCall(
    sessionId: String,
    purchasedCourse: CourseDetails,
    firstLaunchTracking: CourseLessonDetail,
) {
    // Any Exception goes to emitError instead of propagating, so the calling coroutine continues.
    try {
        // Only the course and lesson ids are sent.
        initializeScormLessonLaunchUseCase.invoke(sessionId, purchasedCourse.id, firstLaunchTracking.id)
    } catch (e: Exception) {
        emitError(e)
    }
}
