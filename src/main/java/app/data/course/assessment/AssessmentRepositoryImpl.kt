/*
 * Keeps assessment attempts in the local database through the download DAO, and uses the LMS
 * account API to fetch assessments, check attempts and post responses. saveAssessmentAttempt
 * fetches an assessment, turns it into attempt, assessment, question and option rows, and stores
 * them in one DAO call. getAssessmentAttempt and getAssessmentMeta read those rows back into
 * domain objects. After that an attempt is handled through the DAO: its end time is read and set,
 * updateAttemptStatus marks it completed, and deleteAttempts removes the data of each attempt the
 * DAO lists for an assessment. The private functions at the end let the rows be built with named
 * arguments.
 */
package app.data.course.assessment

import app.assessment.data.entity.AssessmentAttemptEntity
import app.assessment.data.entity.AssessmentDao
import app.assessment.data.entity.AssessmentEntity
import app.assessment.data.entity.AssessmentOptionEntity
import app.assessment.data.entity.AssessmentQuestionEntity
import app.network.api.AccountApi as LmsApi
import app.data.course.content.CourseContentSource
import app.assessment.data.entity.QuestionWithOptions
import app.ext.closeResponse
import com.beltezo.app.domain.type.lesson.assessment.QuestionResponseRequest
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.lesson.assessment.Assessment
import com.beltezo.app.domain.type.lesson.assessment.AssessmentMeta
import com.beltezo.app.domain.type.lesson.assessment.AssessmentResponse
import com.beltezo.app.domain.type.lesson.assessment.FailureType
import com.beltezo.app.domain.type.lesson.assessment.GradeType
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import app.ext.toAssessmentOption
import app.ext.toAssessmentQuestion
import timber.log.Timber

class AssessmentRepositoryImpl(
    db: AppDatabase,
    private val accountApi: LmsApi
) : CourseContentSource {

    /**
     * Obtained once when the repository is built. It is exposed both as a JVM field and through
     * getAssessmentDao, so Java callers and the interface share the same DAO instance.
     */
    @JvmField val assessmentDao: AssessmentDao = db.getDownloadDao()

    override fun getAssessmentDao(): AssessmentDao = assessmentDao

    /**
     * When a timed attempt runs out, in epoch milliseconds; null until the attempt is first opened.
     */
    fun getAttemptEndTime(assessmentId: String, attemptId: String): Long? =
        assessmentDao.getSecondsRemaining(assessmentId, attemptId)

    fun setAttemptEndTime(assessmentId: String, attemptId: String, endTime: Long) {
        assessmentDao.updateTimeSpent(assessmentId, attemptId, endTime)
    }

    override fun getQuestionsWithOptions(assessmentId: String, attemptId: String): List<QuestionWithOptions> =
        assessmentDao.getQuestionsWithOptions(assessmentId, attemptId)

    /**
     * Sends one question's response for the attempt to the server. Nothing from the reply is
     * returned to the caller.
     */
    override fun postAssessmentQuestionResponse(lessonId: String, attemptId: String, requestBody: QuestionResponseRequest) {
        accountApi.submitExamResponse(lessonId, attemptId, requestBody).closeResponse()
    }

    /**
     * Once its submission is sent, the stored attempt counts as completed.
     */
    override fun updateAttemptStatus(lessonId: String, attemptId: String) {
        // If no attempt is stored for these ids there is nothing to mark, so the method returns
        // without writing.
        val attempt = assessmentDao.getAttempt(lessonId, attemptId) ?: return
        // The attempt is written back with the third argument, the cleared flag, set to true and
        // the last argument set to the current time. The other values are carried over from the
        // stored row in the constructor's order.
        assessmentDao.insertAttempt(
            AssessmentAttemptEntity(
                attempt.assessmentId,
                attempt.attemptId,
                true,
                attempt.passed,
                attempt.grade,
                attempt.timeOutAt,
                attempt.retakeAfterDateTime,
                System.currentTimeMillis()
            )
        )
    }

    override fun deleteAttempts(assessmentId: String) {
        val list = assessmentDao.getAttemptDetailsList(assessmentId)

        // Each attempt is removed by its own id. With no stored attempts the loop does nothing and
        // the log reports 0.
        for (i in list) {
            assessmentDao.deleteAttemptData(assessmentId, i.attemptId)
        }

        Timber.d("${list.size} assessment attempts deleted")
    }

    override fun getAssessmentAttempt(
        assessmentId: String,
        attemptId: String
    ): Assessment? {
        // Returns null when the DAO has no details for this attempt, for instance before
        // saveAssessmentAttempt has stored it.
        val details = assessmentDao.getAttemptDetails(assessmentId, attemptId)
            ?: return null

        // Options are converted first because each question is built with its own list of options.
        val questions = details.assessmentQuestionEntities.map { entity ->
            val options = entity.optionEntities.map {
                it.toAssessmentOption()
            }

            entity.questionEntity.toAssessmentQuestion(options)
        }

        val assessment = details.assessmentEntity
        val retakeAfterDateTime = details.retakeAfterDateTime

        // failureType and gradeType are stored as integers and used as indexes into the enum
        // constants. A stored 1 selects the second constant, and a value outside the range throws
        // ArrayIndexOutOfBoundsException. maxTimeAllowed is taken from secondsRemaining.
        return Assessment(
            id = assessment.id,
            attemptId = details.attemptId,
            name = assessment.name,
            description = assessment.description,
            passingScore = assessment.passingScore,
            preMessage = assessment.preMessage,
            postMessage = assessment.postMessage,
            failMessage = assessment.failMessage,
            showAnswers = assessment.showAnswers,
            showFeedback = assessment.showFeedback,
            showNavigation = assessment.showNavigation,
            allowNavigation = assessment.allowNavigation,
            maxTimeAllowed = assessment.secondsRemaining,
            isOnePageLayout = assessment.isOnePageLayout,
            failureType = FailureType.values()[assessment.failureType],
            gradeType = GradeType.values()[assessment.gradeType],
            allowFailure = assessment.allowFailure,
            allowMultipleAttempts = assessment.allowMultipleAttempts,
            allowAdditionalAttemptAfterPass = assessment.allowAdditionalAttemptAfterPass,
            maxAttempts = assessment.maxAttempts,
            isWeighted = assessment.isWeighted,
            questions = questions,
            retakeAfterDateTime = retakeAfterDateTime
        )
    }

    /**
     * Builds the same assessment settings as getAssessmentAttempt, but from the assessment row
     * alone: there is no attempt id, no questions and no retake time. The integer-to-enum lookups
     * behave the same way.
     */
    override fun getAssessmentMeta(assessmentId: String): AssessmentMeta {
        val entity = assessmentDao.getAssessment(assessmentId)

        return AssessmentMeta(
            id = entity.id,
            name = entity.name,
            description = entity.description,
            passingScore = entity.passingScore,
            preMessage = entity.preMessage,
            postMessage = entity.postMessage,
            failMessage = entity.failMessage,
            showAnswers = entity.showAnswers,
            showFeedback = entity.showFeedback,
            showNavigation = entity.showNavigation,
            allowNavigation = entity.allowNavigation,
            maxTimeAllowed = entity.secondsRemaining,
            isOnePageLayout = entity.isOnePageLayout,
            failureType = FailureType.values()[entity.failureType],
            gradeType = GradeType.values()[entity.gradeType],
            allowFailure = entity.allowFailure,
            allowMultipleAttempts = entity.allowMultipleAttempts,
            allowAdditionalAttemptAfterPass = entity.allowAdditionalAttemptAfterPass,
            maxAttempts = entity.maxAttempts,
            isWeighted = entity.isWeighted
        )
    }


    /**
     * Saves the attempt to local db with unanswered questions.
     */
    override suspend fun saveAssessmentAttempt(
        assessmentId: String,
        lessonLocalPath: String,
        attemptId: String,
    ): AssessmentResponse {
        // The server copy of the assessment is the source of every row saved below, and it is also
        // returned unchanged to the caller.
        val assessment = accountApi.getAssessment(assessmentId)

        // A new attempt starts not cleared, not passed and with no scores. createdOn is the
        // current time.
        val attempt = AssessmentAttemptEntity(
            assessmentId = assessment.id,
            attemptId = attemptId,
            cleared = false,
            passed = false,
            score = null,
            optionalScore = null,
            retakeAfterDateTime = assessment.details.retakeAfterDateTime,
            createdOn = System.currentTimeMillis()
        )

        val assessmentEntity = AssessmentEntity(
            id = assessment.id,
            name = assessment.name,
            description = assessment.description,
            passingScore = assessment.details.passingScore,
            preMessage = assessment.introductionMessage,
            postMessage = assessment.postCompletionMessage,
            failMessage = assessment.failureMessage,
            showAnswers = assessment.showAnswers,
            showFeedback = assessment.showFeedback,
            showNavigation = assessment.showNavigation,
            allowNavigation = assessment.allowNavigation,
            secondsRemaining = assessment.details.secondsRemaining,
            isOnePageLayout = assessment.isSinglePageLayout,
            failureType = assessment.details.failureType,
            gradeType = assessment.details.gradeType,
            allowFailure = assessment.details.allowFailure,
            allowMultipleAttempts = assessment.details.allowMultipleAttempts,
            allowAdditionalAttemptAfterPass = assessment.details.allowAttemptsAfterPass,
            maxAttempts = assessment.details.maxAttempts,
            isWeighted = assessment.details.isWeighted
        )

        // Each question row starts unanswered: no score, empty pair lists and a numerical value of
        // 0. A local attachment path is computed from lessonLocalPath only when the question has
        // an attachment; otherwise it is null. The remote source is copied in every case.
        val questions = assessment.details.questions.map { question ->
            val attachmentPath = if (question.hasAttachment) {
                question.getLocalAttachmentPath(lessonLocalPath)
            } else null

            AssessmentQuestionEntity(
                id = question.id,
                assessmentId = assessment.id,
                attemptId = attemptId,
                text = question.name,
                order = question.order,
                type = question.type,
                cleared = false,
                score = null,
                correctReply = question.correctReply,
                incorrectReply = question.incorrectReply,
                correctPairs = listOf(),
                notMatchedPairs = listOf(),
                numericalValue = 0,
                inputCharacterLimit = question.inputCharacterLimit,
                attachmentLocalPath = attachmentPath,
                attachmentRemoteSrc = question.attachment,
                points = question.weight
            )
        }

        // Options of all questions are flattened into one list, and each is tied to its question
        // by questionId. Two questions with 3 and 4 options give 7 rows.
        val options = assessment.details.questions.flatMap { question ->
            question.options.map { option ->
                AssessmentOptionEntity(
                    id = option.id,
                    questionId = question.id,
                    isCorrect = option.isCorrect,
                    text = option.name,
                    order = option.order
                )
            }
        }

        // The rows are handed to the DAO in a single call, after every row has been built.
        assessmentDao.saveAttemptSnapshot(attempt, assessmentEntity, questions, options)
        return assessment
    }

    // An HTTP error from the server means the attempt does not exist
    override fun isAttemptCreated(assessmentId: String, attemptId: String): Boolean = runBlocking {
        try {
            // runBlocking holds the calling thread until the request finishes. The attempt counts
            // as created only if the server returns one with the same id. Exceptions other than
            // HttpException are not caught and reach the caller.
            val attempt = accountApi.getExamAttempt(assessmentId, attemptId)
            attempt.id == attemptId
        } catch (e: HttpException) {
            false
        }
    }
}

// Kotlin forms of the Java entity constructors, so the rows above are built with named arguments.
private fun AssessmentAttemptEntity(
    assessmentId: String, attemptId: String, cleared: Boolean, passed: Boolean, score: Float?,
    optionalScore: Long?, retakeAfterDateTime: String?, createdOn: Long
) = app.assessment.data.entity.AssessmentAttemptEntity(
    assessmentId, attemptId, cleared, passed, score, optionalScore, retakeAfterDateTime, createdOn
)

/**
 * Passes each named argument positionally to the entity constructor in the same order.
 */
private fun AssessmentEntity(
    id: String, name: String, description: String?, passingScore: Float?, preMessage: String?,
    postMessage: String?, failMessage: String?, showAnswers: Boolean, showFeedback: Boolean,
    showNavigation: Boolean, allowNavigation: Boolean, secondsRemaining: Long?, isOnePageLayout: Boolean,
    failureType: Int, gradeType: Int, allowFailure: Boolean, allowMultipleAttempts: Boolean,
    allowAdditionalAttemptAfterPass: Boolean?, maxAttempts: Int?, isWeighted: Boolean
) = app.assessment.data.entity.AssessmentEntity(
    id, name, description, passingScore, preMessage, postMessage, failMessage, showAnswers,
    showFeedback, showNavigation, allowNavigation, secondsRemaining, isOnePageLayout, failureType,
    gradeType, allowFailure, allowMultipleAttempts, allowAdditionalAttemptAfterPass, maxAttempts, isWeighted
)

/**
 * Forwards the question fields the same way, so the parameter order here must match the entity
 * constructor.
 */
private fun AssessmentQuestionEntity(
    id: String, assessmentId: String, attemptId: String, text: String, order: Int, type: Int,
    cleared: Boolean, score: Boolean?, correctReply: String?, incorrectReply: String?,
    correctPairs: List<String>, notMatchedPairs: List<String>, numericalValue: Long,
    inputCharacterLimit: Int?, attachmentLocalPath: String?, attachmentRemoteSrc: String?, points: Float
) = app.assessment.data.entity.AssessmentQuestionEntity(
    id, assessmentId, attemptId, text, order, type, cleared, score, correctReply, incorrectReply,
    correctPairs, notMatchedPairs, numericalValue, inputCharacterLimit, attachmentLocalPath,
    attachmentRemoteSrc, points
)

/**
 * Forwards the option fields positionally in the constructor's order.
 */
private fun AssessmentOptionEntity(id: String, questionId: String, isCorrect: Boolean, text: String, order: Int) =
    app.assessment.data.entity.AssessmentOptionEntity(id, questionId, isCorrect, text, order)
