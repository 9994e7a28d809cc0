/*
 * Builds OfflineApiCall records for each kind of lesson request, filling in the ids, the HTTP
 * method, a path and a body. Paths come from OfflineApiCall's companion, except for SCORM, which
 * uses literal paths. JSON bodies are serialised with the injected Moshi, while AICC and SCORM
 * bodies are passed through as given. The paths chosen here are exactly what OfflineApiCall's
 * flags match against, so the two must stay in step.
 */
package com.beltezo.app.domain.type.course.offline

import app.data.offline.HttpMethod
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonAttemptResponse
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.LessonContentType
import com.beltezo.app.domain.type.course.UpdateLessonActivityRequest
import com.beltezo.app.domain.type.course.offline.OfflineApiCall.Companion.getAttemptEndpointUrl
import com.beltezo.app.domain.type.course.offline.OfflineApiCall.Companion.getAttemptUpdateEndpointUrl
import com.beltezo.app.domain.type.course.offline.OfflineApiCall.Companion.getSubmitAttemptEndpointUrlForAssessment
import com.beltezo.app.domain.type.course.offline.OfflineApiCall.Companion.getSubmitAttemptEndpointUrlForSurvey
import com.squareup.moshi.Moshi

class OfflineApiCallFactory(private val moshi: Moshi) {

    /**
     * The lesson id and url both come from lessonDetails, so a survey lesson yields a call whose
     * isSurveyAttemptApiCall is true. The body is the JSON form of CourseLessonAttemptResponse
     * built from attemptId.
     */
    fun createLessonAttemptApiCall(
        courseInfo: CourseInfo,
        lessonDetails: CourseLessonDetail,
        attemptId: String
    ): OfflineApiCall {
        return OfflineApiCall(
            attemptId = attemptId,
            courseId = courseInfo.id,
            lessonId = lessonDetails.id,
            type = HttpMethod.POST,
            url = getAttemptEndpointUrl(lessonDetails),
            body = moshi.adapter(CourseLessonAttemptResponse::class.java).toJson(
                CourseLessonAttemptResponse(attemptId)
            )
        )
    }

    /**
     * This uses UPDATE_LESSON_ACTIVITY rather than POST, so none of the POST-only flags on
     * OfflineApiCall match it. For example, "L1" and "A9" give the url
     * "/my-lesson-activities/L1/attempts/A9".
     */
    fun createLessonCompleteApiCall(
        attemptId: String,
        courseId: String,
        lessonId: String
    ) = OfflineApiCall(
        attemptId = attemptId,
        courseId = courseId,
        lessonId = lessonId,
        type = HttpMethod.UPDATE_LESSON_ACTIVITY,
        url = getAttemptUpdateEndpointUrl(lessonId, attemptId),
        body = moshi.adapter(UpdateLessonActivityRequest::class.java).toJson(
            UpdateLessonActivityRequest.complete
        )
    )

    /**
     * Only SURVEY and ASSESSMENT are accepted; any other type throws a RuntimeException before a
     * call is built. The body is an empty JSON object.
     */
    fun createSubmitAssessmentApiCall(
        attemptId: String, courseId: String, lessonId: String,
        type: LessonContentType
    ) = OfflineApiCall(
        attemptId = attemptId,
        courseId = courseId,
        lessonId = lessonId,
        type = HttpMethod.POST,
        url = when (type) {
            LessonContentType.SURVEY -> getSubmitAttemptEndpointUrlForSurvey(lessonId, attemptId)
            LessonContentType.ASSESSMENT -> getSubmitAttemptEndpointUrlForAssessment(
                lessonId,
                attemptId
            )
            else -> throw RuntimeException("expect only assessment or survey type")
        },
        body = "{}"
    )

    /**
     * For example, attemptId "A9" gives the body "session_id=A9&version=3.5&command=EXITAU", whose
     * ending is what isExitAiccApiCall checks for.
     */
    fun createAiccExitApiCall(
        attemptId: String,
        courseId: String,
        lessonId: String
    ) = OfflineApiCall(
        attemptId = attemptId,
        courseId = courseId,
        lessonId = lessonId,
        type = HttpMethod.POST,
        url = OfflineApiCall.aiccEndpointUrl,
        body =
        "session_id=$attemptId&version=3.5&command=EXITAU"
    )

    /**
     * The body is stored verbatim on the same AICC url as the exit call, so a body ending in
     * "command=EXITAU" would also be flagged as an exit.
     */
    fun createAiccPutApiCall(attemptId: String, courseId: String, lessonId: String, body: String) =
        OfflineApiCall(
            attemptId = attemptId,
            courseId = courseId,
            lessonId = lessonId,
            type = HttpMethod.POST,
            url = OfflineApiCall.aiccEndpointUrl,
            body =
            body
        )

    /**
     * The SCORM paths are literals and not companion builders, so no flag on OfflineApiCall
     * identifies these calls. Here attemptId travels in the query string and the body is empty.
     */
    fun createScormInitializeApiCall(attemptId: String, courseId: String, lessonId: String) =
        OfflineApiCall(
            attemptId = attemptId,
            courseId = courseId,
            lessonId = lessonId,
            type = HttpMethod.GET,
            url = "/my-lesson-activities/scorm/initialize?attemptId=$attemptId",
            body =
            ""
        )

    /**
     * The commit body is passed through unchanged as the request body.
     */
    fun createScormCommitApiCall(attemptId: String, courseId: String, lessonId: String, body: String) =
        OfflineApiCall(
            attemptId = attemptId,
            courseId = courseId,
            lessonId = lessonId,
            type = HttpMethod.POST,
            url = "/my-lesson-activities/scorm/commit",
            body =
            body
        )
}
