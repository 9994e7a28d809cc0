/*
 * Turns each string from upstream into the content resource for one fixed lesson detail, setting
 * the view model's load state to SUCCESS before each emission.
 */
package app.lesson.content

import app.course.lesson.LessonViewModel
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.lesson.LessonContentResource
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonContentFlow(
    private val upstream: Flow<String>,
    private val viewModel: ApplicationLessonViewModel,
    private val lessonDetail: CourseLessonDetail
) : Flow<LessonContentResource> {

    override suspend fun collect(collector: FlowCollector<LessonContentResource>) {

        // The string's value is never read, so each upstream item only triggers one emission of
        // the same lesson's resource. Upstream is collected anew on each collect call.
        upstream.collect {
            viewModel.loadState.postValue(LessonViewModel.LoadState.SUCCESS)

            collector.emit(
                viewModel.getApplicationFileUri.createLessonContentResource(lessonDetail)
            )
        }
    }
}
