package app.course.lesson.online.attempt

import com.beltezo.app.presentation.course.lesson.online.OnlineLessonViewModel

/**
 * Fetches the attempt ID for the lesson currently held by the view model.
 */
suspend fun OnlineLessonViewModel.getAttemptID() {
    // Throws NullPointerException when no lesson detail has loaded yet.
    val lessonId = courseLessonDetail.value!!.id
    attemptIdRepository.fetchAttemptId(lessonId)
}
