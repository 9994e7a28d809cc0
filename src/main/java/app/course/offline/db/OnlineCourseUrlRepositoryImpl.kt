/*
 * Builds the web course-player launch URL. It requests a token for the course using the challenge
 * value, then puts the course and lesson ids, that token and the verifier into the query string on
 * the LMS host.
 */
package app.course.offline.db

import app.network.api.AbsorbApi
import app.data.course.progress.ProgressSource
import app.data.auth.LmsUrlRepository
import com.beltezo.app.domain.type.course.BasicAuthTokenRequest
import timber.log.Timber

class OnlineCourseUrlRepositoryImpl(
    private val accountApi: AbsorbApi,
    private val lmsUrlRepository: LmsUrlRepository,
) : ProgressSource {
    override suspend fun getLaunchUrl(
        courseId: String,
        lessonId: String,
        azureChallenge: String,
        azureVerifier: String
    ): String {
        val request = BasicAuthTokenRequest(courseId, azureChallenge)
        Timber.d("BasicAuthTokenRequest: $request")
        // The challenge goes only into the token request and the verifier only into the URL; if
        // the request throws, the exception propagates and no URL is built.
        val token = accountApi.requestBasicAuthToken(request).token
        // The host comes from getLmsUrl(). The query values are appended as they are.
        return "https://${lmsUrlRepository.getLmsUrl()}/learn/courseplayer" +
                "?courseId=$courseId" +
                "&lessonId=$lessonId" +
                "&refreshToken=$token" +
                "&verifier=$azureVerifier" +
                "&returnUrl=absorb://return-from-web-player"
    }
}
