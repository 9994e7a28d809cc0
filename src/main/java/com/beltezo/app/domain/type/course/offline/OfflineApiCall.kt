/*
 * Holds one HTTP request (method, relative url and body) together with the attempt, course and
 * lesson ids it belongs to. The companion builds the relative endpoint paths. The lazy flags
 * classify a stored call by requiring POST and a case-insensitive suffix match of its url against
 * paths rebuilt by those same builders. Because the factory and the flags share these builders,
 * changing a path changes both how calls are created and how they are recognised.
 */
package com.beltezo.app.domain.type.course.offline

import app.data.offline.HttpMethod
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.LessonContentType

data class OfflineApiCall(
    val id: Long = 0L,
    val attemptId: String,
    val courseId: String,
    val lessonId: String,
    val type: HttpMethod,
    val url: String,
    val body: String
) {

    companion object {
        /**
         * A getter with no backing field, so each access returns the same path; the factory uses
         * it for AICC calls and isExitAiccApiCall matches against it.
         */
        val aiccEndpointUrl
            get() = "/my-lesson-activities/aicc"

        private fun getAttemptEndpointUrl(lessonId: String) =
            "/my-lesson-activities/$lessonId/attempts"

        /**
         * For example, lessonId "L1" and attemptId "A9" give
         * "/my-lesson-activities/L1/attempts/A9".
         */
        internal fun getAttemptUpdateEndpointUrl(lessonId: String, attemptId: String) =
            "${getAttemptEndpointUrl(lessonId)}/$attemptId"

        private fun getAttemptEndpointUrlForSurvey(lessonId: String) =
            "/mobile/my-surveys/$lessonId/attempts"

        private fun getAttemptEndpointUrlForAssessment(lessonId: String) =
            "/mobile/my-exams/$lessonId/attempts"

        internal fun getSubmitAttemptEndpointUrlForSurvey(lessonId: String, attemptId: String) =
            "${getAttemptEndpointUrlForSurvey(lessonId)}/$attemptId/submit-survey"

        internal fun getSubmitAttemptEndpointUrlForAssessment(lessonId: String, attemptId: String) =
            "${getAttemptEndpointUrlForAssessment(lessonId)}/$attemptId/submit-exam"

        /**
         * The lesson's own id is used as the path segment; any content type other than SURVEY or
         * ASSESSMENT falls back to the generic lesson-activity attempt path.
         */
        fun getAttemptEndpointUrl(lessonDetails: CourseLessonDetail): String {
            val extId = lessonDetails.id
            return when (lessonDetails.contentType) {
                LessonContentType.SURVEY -> getAttemptEndpointUrlForSurvey(extId)
                LessonContentType.ASSESSMENT -> getAttemptEndpointUrlForAssessment(extId)
                else -> getAttemptEndpointUrl(extId)
            }
        }
    }

    /**
     * True only for a POST whose url (stored under the LMS base URL) ends with the generic attempt path rebuilt from lessonId,
     * ignoring case. Survey and assessment attempts use their own paths, so they never set this
     * flag.
     */
    val isAttemptApiCall by lazy {
        type == HttpMethod.POST && url.endsWith(
            getAttemptEndpointUrl(lessonId),
            true
        )
    }

    /**
     * Being lazy, the value is computed once on first read; since every field is a val, the cached
     * result stays consistent for this instance.
     */
    val isSurveyAttemptApiCall by lazy {
        type == HttpMethod.POST && url.endsWith(
            getAttemptEndpointUrlForSurvey(lessonId), true
        )
    }

    val isAssessmentAttemptApiCall by lazy {
        type == HttpMethod.POST && url.endsWith(
            getAttemptEndpointUrlForAssessment(lessonId), true
        )
    }

    /**
     * A submit url ends with "/submit-exam", so isAssessmentAttemptApiCall is false for it; the
     * attempt and submit flags cannot both be true for one url.
     */
    val isSubmitAssessmentApiCall by lazy {
        type == HttpMethod.POST && url.endsWith(
            getSubmitAttemptEndpointUrlForAssessment(lessonId, attemptId), true
        )
    }

    val isSubmitSurveyApiCall by lazy {
        type == HttpMethod.POST && url.endsWith(
            getSubmitAttemptEndpointUrlForSurvey(lessonId, attemptId), true
        )
    }

    /**
     * Both the AICC exit and put calls share the same url, so only the body suffix
     * "command=EXITAU" tells an exit apart from an ordinary put.
     */
    val isExitAiccApiCall by lazy {
        type == HttpMethod.POST && url.endsWith(aiccEndpointUrl, true)
                && body.endsWith("command=EXITAU", true)
    }

}
