package app.domain.usecase.user

import app.data.session.LastLessonActivity.ActivityType
import app.data.session.SessionRepository
import app.data.user.UserProfileRepository
import app.domain.usecase.account.AppDependencies as ClearUserDataUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import app.logging.Logger

class UserProfileUseCase(
    private val userProfileRepository: UserProfileRepository,
    private val sessionRepository: SessionRepository,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val markLessonCompleteUseCase: MarkLessonCompleteUseCase
) {

    suspend fun refresh() {
        val termsAccepted = userProfileRepository.refreshUserProfile()
        // When the refreshed profile belongs to another learner than the stored one, cached
        // courses, enrollments, recent courses, session and scheduled work are cleared and the
        // device deauthenticated; the return skips replaying any saved lesson activity.
        if (!termsAccepted) {
            clearUserDataUseCase.courseRepository.clearCaches()
            clearUserDataUseCase.courseEnrollmentRepository.clearCourseEnrollments()
            clearUserDataUseCase.recentCourseRepository.clear()
            clearUserDataUseCase.sessionRepository.clearSession()
            clearUserDataUseCase.workManager.cancelAllWork()
            val deviceId = clearUserDataUseCase.device.getAppVersion()
            clearUserDataUseCase.authRepository.deauthenticate(deviceId)
            return
        }
        val lastLessonActivity = sessionRepository.getLastActivityAndClear()
        lastLessonActivity?.let {
            Logger.debug("find saved last lesson activity $it")
            // Only a Complete activity marks its lesson complete, using the saved attempt URL and
            // attempt id.
            when (it.type) {
                ActivityType.Complete -> markLessonCompleteUseCase.execute(
                    attemptActivityUrl = it.attemptActivityUrl,
                    attemptId = it.attemptId
                )
            }
        }
    }
}
