/*
 * Logs the user out by wiping local state first: the database, session, link, course, enrollment,
 * profile and terms caches, web cookies, scheduled work and lesson downloads. Only then does it
 * ask the server to deauthenticate, clear the stored tokens and pass any server failure on to the
 * caller.
 */
package app.domain.usecase.account

import android.webkit.CookieManager
import app.course.offline.CourseSyncRepository as AppWorkManager
import app.data.LinkRepository
import app.data.auth.AuthRepository
import app.lms.support.course.CourseDetailsRepository
import app.lms.support.course.CourseRepository
import app.data.course.enrollment.CourseEnrollmentRepository
import app.data.course.download.LessonDownloader
import app.data.session.SessionManager
import app.data.terms.TermsInfoRepository
import app.data.user.UserProfileRepository
import app.logging.Logger
import app.platform.Device

class LogoutUseCase(
    private val sessionRepository: SessionManager,
    private val linkRepository: LinkRepository,
    private val authRepository: AuthRepository,
    private val courseRepository: CourseRepository,
    private val courseDetailsRepository: CourseDetailsRepository,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val userProfileRepository: UserProfileRepository,
    private val languageTermsInfoRepository: TermsInfoRepository,
    private val lessonDetailsRepository: LessonDownloader,
    private val appWorkManager: AppWorkManager,
    private val device: Device,
) {
    suspend fun execute() {
        // The clears run in sequence with no error handling, so an exception from any of them
        // stops execute before the server call and before clearTokens.
        sessionRepository.clearDatabase()
        sessionRepository.clearSession()
        linkRepository.clearCache()
        courseRepository.clearCaches()
        courseDetailsRepository.clearCourseDetails()
        courseEnrollmentRepository.clearCourseEnrollments()
        userProfileRepository.clearProfile()
        CookieManager.getInstance().removeAllCookies(null)
        languageTermsInfoRepository.clearLanguageTermsInfo()
        appWorkManager.cancelAllWork()
        lessonDetailsRepository.deleteAllDownload()
        // runCatching captures any exception from the server call instead of letting it skip the
        // steps below.
        val logoutResult = kotlin.runCatching {
            authRepository.deauthenticate(device.getAppVersion())
        }
        // Local tokens are cleared even when the server call fails
        sessionRepository.clearTokens()
        Logger.debug("logout completed")
        // Rethrows the captured server failure only after local state and tokens are gone.
        logoutResult.getOrThrow()
    }
}
