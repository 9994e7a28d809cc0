/*
 * Fetches the offline attempt for one lesson through the view model's use case and emits it,
 * possibly null, into the supplied LiveData scope.
 */
package app.course.chapter

import androidx.lifecycle.LiveDataScope
import com.beltezo.app.domain.type.course.CourseLesson
import com.beltezo.app.domain.type.lesson.LessonAttempt
import com.beltezo.app.presentation.course.detail.CourseChapterViewModel

class LessonAttemptCoroutine(
    private val viewModel: CourseChapterViewModel,
    private val lesson: CourseLesson
) {
    suspend operator fun invoke(emitter: LiveDataScope<LessonAttempt?>) {
        emitter.emit(viewModel.getOfflineLessonAttemptUseCase.execute(lesson))
    }
}
