/*
 * Completes lesson content loading after an aborted context: it marks the course as needing a
 * sync, sets the load state to SUCCESS, then emits the lesson's content resource to the given
 * collector.
 */
package app.lesson.content

import app.course.lesson.LessonViewModel
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.lesson.LessonContentResource
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitContextAborted(
    collector: FlowCollector<LessonContentResource>,
    viewModel: ApplicationLessonViewModel,
    courseInfo: CourseInfo,
    lessonDetail: CourseLessonDetail
) {

    // This runs before the emit, so the sync status is already requested if the collector suspends
    // or is cancelled.
    viewModel.setCourseSyncNeededStatusUseCase(courseInfo)

    viewModel.loadState.postValue(LessonViewModel.LoadState.SUCCESS)

    collector.emit(
        viewModel.getApplicationFileUri.createLessonContentResource(lessonDetail)
    )
}
