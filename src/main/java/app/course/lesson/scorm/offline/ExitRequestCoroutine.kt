package app.course.lesson.scorm.offline

import timber.log.Timber
import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel

/**
 * Emits an exit request for the offline SCORM lesson.
 */
suspend fun ScormLessonOfflineViewModel.close() {
    Timber.d("_exitRequest.postEvent()")
    // Always emits true; the event carries no other information.
    markCompleteTrigger.emit(true)
}
