package app.course.chapter

import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.presentation.course.detail.CourseChapterViewModel
import kotlinx.coroutines.flow.firstOrNull

class LessonSelectedCoroutine(
    private val tracker: LessonItemViewModel,
    private val courseInfo: CourseInfo,
    private val courseDetails: CourseDetails,
    private val viewModel: CourseChapterViewModel
) {
    /**
     * Only the first value of the launch flow is taken; later values are never collected.
     */
    suspend operator fun invoke() {
        // Nothing is launched or recorded when no lesson detail is available
        viewModel.createLaunchFlow(
            CourseChapterViewModel.LessonDetailParameters(
                tracker, courseInfo, courseDetails
            )
        ).firstOrNull()?.let { launchInfo: CourseLessonDetail ->
            // The launch flow has already sent the launch package; the recent course is stored
            // once it has gone out, keyed by course id, lesson id and type.
            viewModel.recordRecentCourseUseCase
                .setRecentCourseInfo(
                    courseInfo.id,
                    tracker.lessonId,
                    courseInfo.courseType
                )
        }
    }
}
