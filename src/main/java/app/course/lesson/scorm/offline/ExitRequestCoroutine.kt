package app.course.lesson.scorm.offline

import app.logging.Logger
import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel

/**
 * Emits an exit request for the offline SCORM lesson.
 */
suspend fun ScormLessonOfflineViewModel.close() {
    Logger.log("_exitRequest.postEvent()")
    // Always emits true; the event carries no other information.
    markCompleteTrigger.emit(true)
}
