/*
 * Answers offline assessment requests with JSON android.webkit WebResourceResponse bodies written
 * by Moshi adapters, and records submissions for later sync. buildAssessmentResponse reads the
 * stored attempt and decides between four cases: the attempt is complete, it is blocked by a
 * retake time, it is untimed, or it is timed. For timed attempts it keeps an end time in the
 * assessment repository, so the countdown carries on across repeated requests. When an attempt is
 * complete or its time has run out, it calls submitAssessment, which works out a grade, marks the
 * lesson PendingOffline and hands a submit API call to the offline lesson repository. The
 * collaborators are typed as interfaces but are cast to concrete implementations before use.
 */
package app.domain.assessment

import android.webkit.WebResourceResponse
import app.data.course.assessment.AssessmentRepositoryImpl
import app.data.course.content.CourseContentSource
import app.data.device.DeviceStore
import app.data.offline.OfflineEventSink
import app.data.offline.OfflineLessonRepository
import app.data.repository.course.offline.OfflineCourseEnrollmentRepository
import app.ext.createJsonWebResponse
import app.logging.Logger
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory
import com.beltezo.app.domain.type.lesson.TranslationResponse
import com.beltezo.app.domain.type.lesson.assessment.AssessmentGrade
import com.beltezo.app.domain.type.lesson.assessment.AssessmentGradeOffline
import com.beltezo.app.domain.type.lesson.assessment.AssessmentMeta
import com.beltezo.app.domain.type.lesson.assessment.AssessmentOffline
import com.beltezo.app.domain.type.lesson.assessment.AssessmentOfflineError
import com.beltezo.app.domain.type.lesson.assessment.QuestionsOffline
import com.beltezo.app.domain.type.lesson.assessment.toAssessmentGradeOffline
import com.beltezo.app.domain.type.lesson.assessment.toAssessmentOffline
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class HandleAssessmentRequestUseCase(
  private val assessmentRepository: CourseContentSource,
  private val termsRepository: DeviceStore,
  private val offlineCourseEnrollmentRepository: OfflineEventSink,
  private val offlineCourseApiCallRepository: OfflineLessonRepository,
  private val offlineApiCallFactory: OfflineApiCallFactory,
  moshi: Moshi,
) {
  /**
   * The adapters are built once per instance from the injected Moshi. The getters below expose
   * four of them, while errorOfflineAdapter stays private.
   */
  private val translationAdapter = moshi.adapter(TranslationResponse::class.java)
  private val assessmentOfflineAdapter = moshi.adapter(AssessmentOffline::class.java)
  private val gradeAdapter = moshi.adapter(AssessmentGradeOffline::class.java)
  private val questionsAdapter = moshi.adapter(QuestionsOffline::class.java)
  /**
   * Writes every error reply built here: already completed, blocked until the retake time, and
   * timed out.
   */
  private val errorOfflineAdapter = moshi.adapter(AssessmentOfflineError::class.java)

  fun getTranslationAdapter() = translationAdapter
  fun getAssessmentOfflineAdapter() = assessmentOfflineAdapter
  fun getGradeAdapter() = gradeAdapter
  fun getQuestionsAdapter() = questionsAdapter
  fun getAssessmentRepository() = assessmentRepository
  fun getTermsRepository() = termsRepository

  /**
   * Every path returns a response. The retake block returns straight out of the function from
   * inside the let lambda, and the other branches yield the lambda's value.
   */
  fun buildAssessmentResponse(
    info: CourseInfo,
    details: CourseDetails,
    detail: CourseLessonDetail,
    assessmentId: String,
    attemptId: String,
  ): WebResourceResponse {
    val assessmentRepositoryImpl = assessmentRepository as AssessmentRepositoryImpl
    // When getAssessmentAttempt returns null, the let is skipped and webResourceResponse stays
    // null for the fallback at the end.
    val webResourceResponse = assessmentRepositoryImpl.getAssessmentAttempt(assessmentId, attemptId)?.let { assessment ->
        if (assessment.isAllQuestionAnswered) {
          // Already completed assessment. Send completed status.
          submitAssessment(info, details, detail, assessment, attemptId)
          // The attempt is submitted first, so a finished attempt is answered with this error
          // rather than its questions.
          val json = errorOfflineAdapter.toJson(AssessmentOfflineError.alreadyCompletedError)
          createJsonWebResponse(json)
        } else {
          // retakeAfterDateTime is parsed as an ISO local date-time with no offset and read as
          // UTC.
          if (assessment.retakeAfterDateTime != null) {
            val utcTime = Instant.now()
            val retakeInstant = Instant.from(
              LocalDateTime.parse(
                assessment.retakeAfterDateTime,
                DateTimeFormatter.ISO_LOCAL_DATE_TIME,
              ).atOffset(ZoneOffset.UTC),
            )
            // While the current time is before that instant, the error carrying the original
            // string is returned, and the attempt is neither submitted nor timed.
            if (utcTime.isBefore(retakeInstant)) {
              return createJsonWebResponse(
                errorOfflineAdapter.toJson(AssessmentOfflineError.createAllowUntilTimeError(assessment.retakeAfterDateTime)),
              )
            }
          }

          when {
            (assessment.maxTimeAllowed ?: 0L) <= 0L -> {
              // A null or non-positive maxTimeAllowed means the attempt is untimed, so the
              // questions go out with no countdown and no end time is stored.
              val json = assessmentOfflineAdapter.toJson(assessment.toAssessmentOffline())
              createJsonWebResponse(json)
            }
            else -> {
              // This branch is reached only when maxTimeAllowed is positive, so the 0L fallback
              // never applies here.
              val maxTimeAllowed = assessment.maxTimeAllowed ?: 0L
              // The stored end time is in epoch milliseconds, and the difference is
              // integer-divided down to seconds. For example, an end 90,500 ms ahead gives 90,
              // while one 500 ms ahead gives 0, which falls to the timed-out branch.
              val secondsRemaining = assessmentRepositoryImpl.getAttemptEndTime(assessmentId, attemptId)?.let {
                (it - System.currentTimeMillis()) / 1000
              }
              when {
                // No stored end time marks the first request for this attempt, so the end is fixed
                // at now plus the limit. For example, a 600 s limit stores now + 600,000 ms and
                // sends the full 600.
                secondsRemaining == null -> {
                  // Attempt for newly downloaded assessment. Send fresh data
                  assessmentRepositoryImpl.setAttemptEndTime(
                    assessmentId,
                    attemptId,
                    System.currentTimeMillis() + (maxTimeAllowed * 1000),
                  )
                  val json = assessmentOfflineAdapter.toJson(assessment.toAssessmentOffline(maxTimeAllowed))
                  createJsonWebResponse(json)
                }
                // Later requests reuse the stored end, so the countdown keeps running between
                // requests instead of restarting.
                secondsRemaining > 0 -> {
                  // Counter has not run out for a downloaded assessment. Send counter.
                  val json = assessmentOfflineAdapter.toJson(assessment.toAssessmentOffline(secondsRemaining))
                  createJsonWebResponse(json)
                }
                else -> {
                  // Counter has run out for a downloaded assessment. Send timed out status.
                  submitAssessment(info, details, detail, assessment, attemptId)
                  val json = errorOfflineAdapter.toJson(AssessmentOfflineError.timedOutError)
                  createJsonWebResponse(json)
                }
              }
            }
          }
        }
      }

    // This is reached only when no attempt is stored for the ids, and the client then gets the
    // same already-completed error.
    return webResourceResponse ?: createJsonWebResponse(
      errorOfflineAdapter.toJson(AssessmentOfflineError.alreadyCompletedError),
    )
  }

  /**
   * Grades from the stored attempt when meta is weighted, builds the offline grade result and
   * records the submission. buildAssessmentResponse ignores the returned value.
   */
  fun submitAssessment(
    info: CourseInfo,
    details: CourseDetails,
    lesson: CourseLessonDetail,
    meta: AssessmentMeta,
    attemptId: String,
  ): AssessmentGradeOffline {
    val assessmentRepositoryImpl = assessmentRepository as AssessmentRepositoryImpl

    // A weighted attempt passes when its calculated grade reaches passingScore, and a missing
    // passingScore counts as 0. For example, 0.7 against 0.75 fails. An unweighted attempt always
    // passes and carries no grade.
    val grading = if (meta.isWeighted) {
      // A weighted assessment with no stored attempt throws a RuntimeException, which also
      // propagates out of buildAssessmentResponse.
      val grading =
        assessmentRepositoryImpl.getAssessmentAttempt(meta.id, attemptId)
          ?.calculateAssessmentGrade()
          ?: throw RuntimeException("error on grading, missing assessment attempt, attemptId= $attemptId")
      val passed = grading >= (meta.passingScore ?: 0f)
      Pair(passed, grading)
    } else {
      Pair(true, null)
    }

    Logger.debug("Assessment grading not supported offline")

    // allowMoreAttempt is always false here, which matches the debug line above.
    val assessmentGrade = AssessmentGrade(
      passed = grading.first,
      grade = grading.second,
      allowMoreAttempt = false,
    )

    Logger.debug("assessment grade as $assessmentGrade")

    val assessmentGradeOffline = meta.toAssessmentGradeOffline(
      attemptId = attemptId,
      grade = assessmentGrade,
    )

    // The lesson is marked PendingOffline before the submit call is handed over.
    val offlineEnrollmentRepositoryImpl = offlineCourseEnrollmentRepository as OfflineCourseEnrollmentRepository
    offlineEnrollmentRepositoryImpl.markLessonStatus(info, details, lesson, "PendingOffline")

    // runBlocking blocks the calling thread until the factory has built the call and
    // submitOfflineCall has finished, so the grade is returned only after that.
    runBlocking {
      val apiCall = offlineApiCallFactory.createSubmitAssessmentApiCall(
        attemptId,
        info.id,
        meta.id,
        lesson.contentType
      )
      offlineCourseApiCallRepository.submitOfflineCall(apiCall)
    }

    return assessmentGradeOffline
  }
}
