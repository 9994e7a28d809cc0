package app.usecase.course

import com.beltezo.app.domain.type.course.CourseLessonDetail
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body of [GetCourseLessonDetailUseCase] that emits the locally stored
 * [CourseLessonDetail] of one lesson.
 */
class GetLessonDetailsCoroutine(
        private val useCase: GetCourseLessonDetailUseCase,
        private val lessonId: String
) : GetLessonDetailsFun {
    override suspend fun invoke(collector: FlowCollector<CourseLessonDetail?>) {
        // Emits exactly one value per collection, and the collector type allows it to be null.
        collector.emit(useCase.courseLessonDetailRepository.getLocalLessonDetails(lessonId))
    }
}
