/*
 * Hands the view model's launchWithName a block that collects the curriculum flow for the launched
 * course to the end, then emits the given error when it is non-null.
 */
package app.course.chapter

import com.beltezo.app.presentation.course.detail.CourseChapterViewModel
import kotlinx.coroutines.flow.collect

class PrepareLessonLaunchCoroutine(
    private val viewModel: CourseChapterViewModel,
    private val launchInfo: CourseChapterViewModel.LessonDetailParameters
) {
    suspend operator fun invoke(error: Throwable?) {
        viewModel.launchWithName("refresh course detail on lesson launching error") {
            viewModel.refreshCourseDetailUseCase.observeCurriculum(launchInfo.courseInfo.id).collect()
        }
        error?.let { viewModel.emitError(it) }
    }
}
