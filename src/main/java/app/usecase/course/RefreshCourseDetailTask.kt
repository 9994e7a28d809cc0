/*
 * Loads the details for one course and emits them at most once to a flow collector. It picks a
 * curriculum refresh, the local database or a repository refresh based on the course's flags.
 * Because it is a suspend function type, it can serve as a flow builder block.
 */
package app.usecase.course

import com.beltezo.app.domain.type.course.CourseDetails
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RefreshCourseDetailTask(
    private val courseId: String,
    private val useCase: RefreshCourseDetailUseCase
) : suspend (FlowCollector<CourseDetails>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<CourseDetails>) {
        Timber.d("RefreshCourseDetailUseCase ($courseId)")
        val courseInfo = useCase.courseRepository.getCourseInfoById(courseId)
        val courseDetails: CourseDetails? = if (courseInfo == null) null
        else if (courseInfo.isCurriculum)
            useCase.refreshCurriculum(courseInfo)
        else if (courseInfo.downloaded)
            useCase.courseDetailsRepository.loadCourseDetailsFromDb(courseInfo.id)
        else
            useCase.courseDetailsRepository.refreshCourseDetail(courseInfo.id)

        // This runs even when the course was not found, and before any emission.
        useCase.courseRepository.refreshCourses()

        courseDetails?.let {
            collector.emit(it)
        } ?: Timber.e("course details not found, $courseId")
    }
}
