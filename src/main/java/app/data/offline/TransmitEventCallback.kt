/*
 * Replays queued offline API calls against local lesson stores and, after a course sync, asks for
 * extra assessment and survey attempts. transmit records every call in pendingCalls and, for
 * submitted assessments whose meta allows failure with ResetAll, adds the lesson to
 * completedAssessmentLessonIds. postCourseSync reads both collections to build per-course lesson
 * sets and then empties them, so a course's transmit calls must happen before its sync.
 * submitResponses posts stored answers, and canSend skips attempt-creation calls whose attempt
 * already exists locally or whose survey is already submitted. Both collections are plain mutable
 * ones with no locking.
 */
package app.data.offline

import app.lms.support.course.CourseRepository
import app.lms.support.course.CourseDetailsRepository
import app.data.course.content.CourseContentSource
import app.data.course.grade.GradeSource
import app.data.course.lesson.CourseLessonDataSource
import app.data.course.assessment.AssessmentRepositoryImpl
import app.data.repository.course.CourseDetailsRepositoryImpl
import app.data.statement.StatementSource
import app.domain.assessment.DownloadAdditionalAssessmentAttemptUseCase as AssessmentAttemptUseCase
import app.ext.toAssessmentOption
import app.ext.toAssessmentQuestion
import retrofit2.HttpException
import app.logging.Logger
import com.beltezo.app.domain.type.course.offline.OfflineApiCall
import com.beltezo.app.domain.type.lesson.assessment.FailureType
import com.beltezo.app.domain.type.lesson.assessment.toQuestionResponseRequest

@Suppress("MagicNumber", "NestedBlockDepth", "LongMethod")
class TransmitEventCallback(
    private val courseRepository: CourseRepository,
    private val courseDetailsRepository: CourseDetailsRepository,
    private val offlineXapiDataRepository: StatementSource,
    private val assessmentRepository: CourseContentSource,
    private val surveyRepository: GradeSource,
    private val offlineAiccRepository: CourseLessonDataSource,
    private val downloadUseCase: AssessmentAttemptUseCase,
) : OfflineTaskQueue {

    /**
     * Calls seen by transmit since the last postCourseSync, in arrival order; postCourseSync
     * filters it by course and call kind.
     */
    private val pendingCalls = ArrayList<OfflineApiCall>()

    // lessons whose assessment allows failure with a full reset
    private val completedAssessmentLessonIds = mutableSetOf<String>()

    override fun transmit(call: OfflineApiCall) {
        // The call is recorded before the branch runs, so it is kept even when none of the flags
        // below match.
        pendingCalls.add(call)
        // Only the first true flag's branch runs; a call with none of these flags only gets
        // recorded.
        when {
            call.isAttemptApiCall -> {
                val attemptId = call.attemptId
                offlineXapiDataRepository.startSyncingXapiData(attemptId)
            }
            call.isSubmitAssessmentApiCall -> {
                val lessonId = call.lessonId
                // Assumes the injected source is an AssessmentRepositoryImpl; with any other type
                // this cast throws before the attempt status is updated.
                if ((assessmentRepository as AssessmentRepositoryImpl).getAssessmentMeta(lessonId).let { assessmentMeta ->
                        assessmentMeta.allowFailure && assessmentMeta.failureType == FailureType.ResetAll
                    }
                ) {
                    completedAssessmentLessonIds += call.lessonId
                }
                assessmentRepository.updateAttemptStatus(
                    call.lessonId,
                    call.attemptId,
                )
            }
            call.isSubmitSurveyApiCall -> {
                surveyRepository.deleteSurveyMetaData(
                    call.lessonId,
                    call.attemptId,
                )
            }
            call.isExitAiccApiCall -> {
                offlineAiccRepository.clearProfile(call.lessonId, call.attemptId)
            }
        }
    }

    override fun submitResponses(call: OfflineApiCall) {
        when {
            call.isSubmitAssessmentApiCall -> {
                val lessonId = call.lessonId
                val attemptId = call.attemptId
                // Only answered questions are replayed; unanswered ones send no request.
                val questionsWithOptions = assessmentRepository.getQuestionsWithOptions(lessonId, attemptId)
                    .filter { it.questionEntity.isAnswered }
                questionsWithOptions.forEach {
                    val options = it.optionEntities.map { option -> option.toAssessmentOption() }
                    val question = it.questionEntity.toAssessmentQuestion(options)
                    val response = question.toQuestionResponseRequest()
                    try {
                        assessmentRepository.postAssessmentQuestionResponse(
                            lessonId,
                            attemptId,
                            response,
                        )
                    } catch (ex: HttpException) {
                        // HTTP 409 means the server already holds this answer, so the loop logs it
                        // and goes on to the next question. Any other HTTP error propagates and
                        // stops the remaining questions.
                        if (ex.code() == 409) { // conflict
                            Logger.info("the question ${question.id} is already been answered")
                        } else {
                            throw ex
                        }
                    }
                    // Runs after a 409 as well, so this log does not prove the server accepted the
                    // response.
                    Logger.info("response submitted, $response")
                }
                Logger.info("finish submitAssessmentResponses")
            }
            call.isSubmitSurveyApiCall -> {
                val surveyId = call.lessonId
                val attemptId = call.attemptId
                // The submitted flag is set before any response is posted, so it stays set even if
                // a later post throws.
                surveyRepository.updateSurveySubmitted(surveyId, attemptId, true)
                val surveyMeta = surveyRepository.getSurveyMeta(surveyId, attemptId)
                surveyMeta.questions.forEach { question ->
                    if (question.isAnswered) {
                        surveyRepository.postSurveyQuestionResponse(
                            surveyId,
                            attemptId,
                            question.toQuestionResponseRequest(),
                        )
                        Logger.info("response submitted, question = ${question.id}, response = ${question.responses}")
                    }
                }
                Logger.info("all question response submitted, surveyId=$surveyId, attemptId=$attemptId")
            }
        }
    }

    override fun canSend(call: OfflineApiCall): Boolean {
        when {
            call.isAssessmentAttemptApiCall -> {
                val lessonId = call.lessonId
                val attemptId = call.attemptId
                // Same cast precondition as in transmit. An attempt that already exists locally
                // returns false, so its creation call is not sent again.
                val created = (assessmentRepository as AssessmentRepositoryImpl).isAttemptCreated(lessonId, attemptId)
                return if (created) {
                    false
                } else {
                    true
                }
            }
            call.isSurveyAttemptApiCall -> {
                val lessonId = call.lessonId
                val attemptId = call.attemptId
                val surveyAttemptEntity = surveyRepository.getSurveyAttempt(lessonId, attemptId)
                // A missing attempt record (null) counts as sendable; only an existing, submitted
                // attempt blocks the call.
                if (surveyAttemptEntity != null && surveyAttemptEntity.isSubmitted) {
                    return false
                }
                return true
            }
            else -> {
                return true
            }
        }
    }

    override suspend fun postCourseSync(courseId: String) {
        val course = courseRepository.getCourseInfoById(courseId)
        if (course != null) {
            val details = (courseDetailsRepository as CourseDetailsRepositoryImpl).refreshCourseDetail(courseId)
            if (details != null) {
                // Example: pending submits for lessons L1 and L2 in course C and L3 in course D
                // give {L1, L2} when syncing C.
                val assessmentLessonCompleted =
                    pendingCalls.filter { it.courseId == courseId && it.isSubmitAssessmentApiCall }
                        .map { it.lessonId }
                        .toSet()
                val surveyLessonCompleted =
                    pendingCalls.filter { it.courseId == courseId && it.isSubmitSurveyApiCall }
                        .map { it.lessonId }
                        .toSet()
                // No additional attempts are downloaded unless at least one assessment or survey
                // lesson was submitted for this course.
                if (assessmentLessonCompleted.isNotEmpty() || surveyLessonCompleted.isNotEmpty()) {
                    Logger.info("assessment lesson completed $assessmentLessonCompleted from syncing course $courseId")
                    Logger.info("survey lesson completed $surveyLessonCompleted from syncing course $courseId")

                    // Copied into an immutable set because the source set is cleared below; it is
                    // not filtered by course.
                    val resetAllAssessments = completedAssessmentLessonIds.toSet()

                    downloadUseCase.downloadAdditionalAttempts(
                        course,
                        details,
                        assessmentLessonCompleted,
                        surveyLessonCompleted,
                        resetAllAssessments,
                    )
                }
            } else {
                Logger.warn("Cannot fetch course details for $courseId")
            }
        } else {
            Logger.warn("Cannot find course info for $courseId")
        }
        // Runs on every path, including missing course info or details, and drops pending calls
        // for all courses, not only courseId.
        completedAssessmentLessonIds.clear()
        pendingCalls.clear()
    }
}
