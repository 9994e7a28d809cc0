/*
 * Serves survey requests offline and queues their submission for later sync. `buildSurveyResponse`
 * checks whether every question is answered. If so, it submits the survey and returns the
 * already-completed error JSON; otherwise it returns the survey in its offline JSON form.
 * `submitSurvey` sets the attempt's pending flag, reads the survey meta, marks the lesson
 * `PendingOffline` and queues a submit call. The Moshi adapters are built once per handler and
 * reused for every request.
 */
package app.course.survey.offline

import android.webkit.WebResourceResponse
import app.assessment.data.entity.TrackingDao
import app.data.course.grade.GradeSource
import app.data.device.DeviceStore
import app.data.offline.OfflineEventSink
import app.data.offline.OfflineLessonRepository
import app.data.repository.course.offline.OfflineCourseEnrollmentRepository
import app.data.repository.course.survey.SurveyRepositoryImpl
import app.ext.createJsonWebResponse
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory
import com.beltezo.app.domain.type.lesson.TranslationResponse
import com.beltezo.app.domain.type.lesson.assessment.AssessmentOfflineError
import com.beltezo.app.domain.type.lesson.survey.SurveyMeta
import com.beltezo.app.domain.type.lesson.survey.SurveyMetaOfflineResponse
import com.beltezo.app.domain.type.lesson.survey.SurveyMetaWithoutQuestions
import com.beltezo.app.domain.type.lesson.survey.SurveyQuestionOfflineResponse
import com.beltezo.app.domain.type.lesson.survey.toSurveyMetaOffline
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking

class SurveyRequestHandler(
    @JvmField val surveyRepository: GradeSource,
    private val offlineEnrollmentRepository: OfflineEventSink,
    private val offlineApiCallRepository: OfflineLessonRepository,
    private val offlineApiCallFactory: OfflineApiCallFactory,
    @JvmField val termsRepository: DeviceStore,
    moshi: Moshi,
) {
    @JvmField val translationResponseAdapter = moshi.adapter(TranslationResponse::class.java)
    @JvmField val surveyMetaAdapter = moshi.adapter(SurveyMetaWithoutQuestions::class.java)
    private val surveyMetaOfflineAdapter = moshi.adapter(SurveyMetaOfflineResponse::class.java)
    @JvmField val surveyQuestionOfflineAdapter =
        moshi.adapter(SurveyQuestionOfflineResponse::class.java)
    private val assessmentErrorAdapter = moshi.adapter(AssessmentOfflineError::class.java)

    fun buildSurveyResponse(
        courseInfo: CourseInfo,
        courseDetails: CourseDetails,
        lesson: CourseLessonDetail,
        attemptId: String,
        survey: SurveyMeta
    ): WebResourceResponse {
        // Once all questions are answered, every call submits the survey again and queues another
        // submit call before replying with the completed error. The page is therefore sent that
        // error instead of the questions.
        val responseText = when {
            survey.isAllQuestionsAnswered -> {
                submitSurvey(courseInfo, courseDetails, lesson, attemptId)
                assessmentErrorAdapter.toJson(AssessmentOfflineError.alreadyCompletedError)
            }

            else -> {
                // Otherwise the survey, questions included, is converted to the offline response
                // type.
                val offlineSurvey = survey.toSurveyMetaOffline()
                surveyMetaOfflineAdapter.toJson(offlineSurvey)
            }
        }
        return createJsonWebResponse(responseText)
    }

    fun submitSurvey(
        courseInfo: CourseInfo,
        courseDetails: CourseDetails,
        lesson: CourseLessonDetail,
        attemptId: String
    ): SurveyMeta {
        // The grade source must really be a `SurveyRepositoryImpl` to reach its DAO; any other
        // type throws `ClassCastException`.
        val surveyRepImpl = surveyRepository as SurveyRepositoryImpl
        // The pending flag is written before the meta is read, so the meta returned comes from a
        // read made after the flag is set.
        surveyRepImpl.surveyDao.markPending(lesson.id, attemptId, pending = true)
        val surveyMeta = surveyRepository.getSurveyMeta(lesson.id, attemptId)

        (offlineEnrollmentRepository as OfflineCourseEnrollmentRepository)
            .markLessonStatus(
                courseInfo,
                courseDetails,
                lesson,
                "PendingOffline"
            )
        // `runBlocking` holds the calling thread until the suspend call is queued, because this
        // function is not itself suspending.
        runBlocking {
            // The lesson's content type is passed along, so the submit-assessment call also serves
            // surveys.
            val offlineApiCall = offlineApiCallFactory.createSubmitAssessmentApiCall(
                attemptId = attemptId,
                courseId = courseInfo.id,
                lessonId = lesson.id,
                type = lesson.contentType
            )
            offlineApiCallRepository.submitOfflineCall(offlineApiCall)
        }
        // Returns the meta read before the lesson status change and the queued call.
        return surveyMeta
    }
}

// The DAO's markPending under the argument names this file calls it with.
private fun TrackingDao.markPending(surveyId: String, attemptId: String, pending: Boolean) =
    markPending(surveyId, attemptId, pending)
