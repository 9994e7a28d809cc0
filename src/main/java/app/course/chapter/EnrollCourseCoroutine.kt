/*
 * Enrolls the course through the view model's use case, then posts SUCCESS and reports an
 * analytics event with the course type. Any exception instead emits the error and posts ERROR.
 */
package app.course.chapter

import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.presentation.course.detail.CourseDetailsViewModel
import app.live.combine.AnalyticsReporter
import app.submission.SubmissionStatus

class EnrollCourseCoroutine(
    private val viewModel: CourseDetailsViewModel,
    private val courseInfo: CourseInfo
) {
    suspend operator fun invoke() {
        try {
            viewModel.enrollCourseUseCase.execute(courseInfo)
            viewModel.enrollStatusInput.postValue(SubmissionStatus.SUCCESS)
            (viewModel.analyticsTracker as AnalyticsReporter).reportEvent(
                AnalyticEvent(
                    AnalyticEventName.EnrollCourse,
                    mapOf("course type" to courseInfo.courseType.name)
                )
            )
        } catch (e: Exception) {
            viewModel.emitError(e)
            viewModel.enrollStatusInput.postValue(SubmissionStatus.ERROR)

        }
        // This runs after both branches, so course id observers get an update whether enrollment
        // succeeded or failed.
        viewModel.courseIdInput.postValue(courseInfo.id)
    }
}
