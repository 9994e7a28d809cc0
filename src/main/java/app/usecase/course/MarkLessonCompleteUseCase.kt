/*
 * Marks a lesson complete either online through the lesson detail repository or by recording it
 * offline. execute forwards the attempt URL. On an HTTP failure it may store the attempt as the
 * session's last Complete activity, then rethrows, so callers still see the error. executeOffline
 * writes the completion through two repositories in turn, using the course and lesson ids plus the
 * attempt id.
 */
package app.usecase.course

import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import app.lms.support.course.CourseLessonDetailRepository
import app.data.offline.OfflineEventSink
import app.data.session.LastLessonActivity
import app.data.session.SessionRepository
import retrofit2.HttpException
import timber.log.Timber

class MarkLessonCompleteUseCase(
    private val courseLessonDetailRepository: CourseLessonDetailRepository,
    private val offlineCourseEnrollmentRepository: OfflineEventSink,
    private val sessionRepository: SessionRepository
) {
    /**
     * Only HttpException is caught, so any other exception from the repository passes straight
     * through without touching the session.
     */
    suspend fun execute(attemptActivityUrl: String, attemptId: String) {
        Timber.d("execute(attemptActivityUrl=$attemptActivityUrl, attemptId=$attemptId)")

        try {
            courseLessonDetailRepository.markLessonComplete(
                attemptActivityUrl
            )
        } catch (e: HttpException) {
            // Only when the code is 2019 is the attempt saved in the session as the last Complete
            // activity; every other code skips that step.
            if (e.code() == 2019) {
                sessionRepository.saveLastLessonActivity(
                    LastLessonActivity(
                        LastLessonActivity.ActivityType.Complete,
                        attemptActivityUrl,
                        attemptId
                    )
                )
            }
            // The exception is rethrown in every HTTP case, so a saved activity never hides the
            // failure from the caller.
            throw e
        }
    }

    suspend fun executeOffline(
        courseInfo: CourseInfo,
        courseDetails: CourseDetails,
        lessonInfo: CourseLessonDetail,
        attemptId: String
    ) {
        courseLessonDetailRepository.offlineLessonComplete(courseDetails.id, lessonInfo.id, attemptId)
        offlineCourseEnrollmentRepository.markLessonStatus(
            courseInfo, courseDetails, lessonInfo, "Complete"
        )
    }
}
