package app.course.chapter

import com.beltezo.app.presentation.course.detail.CourseChapterViewModel

/**
 * A selected lesson row starts its launch in the view model's scope.
 */
class LessonSelectionHandler(
    private val viewModel: CourseChapterViewModel,
    private val params: CourseChapterViewModel.BuildLessonViewModelRequiredParams
) : (LessonItemViewModel) -> Unit {
    override fun invoke(item: LessonItemViewModel) {
        viewModel.launchWithName("lesson selected") {
            LessonSelectedCoroutine(item, params.courseInfo, params.courseDetails, viewModel)()
        }
    }
}
