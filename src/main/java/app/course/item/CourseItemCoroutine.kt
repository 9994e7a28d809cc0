package app.course.item

import app.error2.CourseConsentError
import app.logging.Logger
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.OfflineCourseStatus

/**
 * Checks that a course is accessible and downloads it. When a consent is required,
 * the consent is sent to the terms channel and the item's offline status is reset.
 */
class CourseItemCoroutine(private val viewModel: BaseCoursesViewModel, private val courseInfo: CourseInfo, private val courseId: String, private val itemViewModel: CourseItemViewModel) {
    suspend fun run() {
        try {
            // Runs before the download so a consent error stops it.
            viewModel.checkCourseAccessibleUseCase.execute(courseInfo)
            viewModel.downloadCourse(courseId)
        } catch (e: CourseConsentError) {
            Logger.error(e)
            val consent = viewModel.getCourseConsentUseCase.courseDetailsRepository.getCourseConsent(courseId, e.url)
            // Suspends until the terms flow takes the consent; other exceptions propagate.
            viewModel.refreshChannel.send(consent)
            itemViewModel.offlineStatus.postValue(OfflineCourseStatus.NOT_STARTED)
        }
    }
}
