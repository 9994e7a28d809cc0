/*
 * Caches survey definitions from the API in the local database and rebuilds them from there.
 * saveSurveyMeta fetches a survey, maps it with toSurveyMeta and writes option, question and meta
 * rows. getSurveyMeta later reads those rows back and attaches each question's options and the
 * given attempt's stored answer. The delete methods remove rows by attempt id, and deleteSurvey
 * also clears the survey-level rows; responses are posted straight to the API.
 */
package app.data.repository.course.survey

import app.assessment.data.entity.OptionEntity
import app.assessment.data.entity.QuestionEntity
import app.assessment.data.entity.QuestionResponseEntity
import app.assessment.data.entity.SurveyMetaEntity
import app.network.api.AbsorbApi
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.course.LessonType
import com.beltezo.app.domain.type.lesson.survey.Option
import com.beltezo.app.domain.type.lesson.survey.Question
import com.beltezo.app.domain.type.lesson.survey.SurveyMeta
import com.beltezo.app.domain.type.lesson.survey.SurveyMetaResponse
import com.beltezo.app.domain.type.lesson.survey.SurveyQuestionFreeFormInputType
import com.beltezo.app.domain.type.lesson.survey.SurveyQuestionType
import com.beltezo.app.domain.type.lesson.survey.toSurveyMeta
import app.data.course.grade.GradeSource
import app.assessment.data.entity.SurveyAttemptEntity
import app.assessment.data.entity.TrackingDao
import app.ext.closeResponse
import com.beltezo.app.domain.type.lesson.assessment.QuestionResponseRequest

/**
 * The database is used only to obtain the DAO, and the API is used to fetch survey definitions and
 * to post responses.
 */
class SurveyRepositoryImpl(
    db: AppDatabase,
    private val accountApi: AbsorbApi
) : GradeSource {
    /**
     * Every local read and write in this class goes through this one DAO, which getSurveyDao also
     * hands to callers.
     */
    private val surveyDao = db.getSyncDao()

    override fun getSurveyDao(): TrackingDao = surveyDao

    /**
     * After the survey was submitted, its attempt and the attempt's responses are no longer kept.
     */
    override fun deleteSurveyMetaData(surveyId: String, attemptId: String) {
        surveyDao.deleteSurveyAttempts(attemptId)
        surveyDao.deleteLesson(attemptId)
    }

    override fun updateSurveySubmitted(surveyId: String, attemptId: String, isSubmitted: Boolean) {
        surveyDao.updateSurveySubmitted(surveyId, attemptId, isSubmitted)
    }

    override fun getSurveyAttempt(surveyId: String, attemptId: String): SurveyAttemptEntity? =
        surveyDao.getSurveyAttempt(surveyId, attemptId)

    override fun postSurveyQuestionResponse(surveyId: String, attemptId: String, requestBody: QuestionResponseRequest) {
        // The API reply is passed to closeResponse and not otherwise read, so the caller learns
        // nothing about the outcome from this method.
        accountApi.submitSurveyResponse(surveyId, attemptId, requestBody).closeResponse()
    }

    override suspend fun saveSurveyMeta(
        surveyId: String,
        courseId: String
    ): SurveyMetaResponse {
        // The network fetch happens first; if it throws, nothing is written to the database.
        val surveyMetaResponse = accountApi.getSurveyMeta(surveyId)
        val surveyMeta = surveyMetaResponse.toSurveyMeta(courseId)


        // For each question, its options become rows keyed by that question's id and are passed to
        // insertSurveyQuestions.
        surveyMeta.questions.forEach { question ->
            question.questionOptions.map { option ->
                OptionEntity(
                    id = option.id,
                    questionId = question.id,
                    name = option.name,
                    order = option.order,
                    customFieldValue = option.customFieldValue,
                    courseIds = option.courseIds,
                )
            }.also { surveyDao.insertSurveyQuestions(it) }

            // Question rows take order from their zero-based index in surveyMeta.questions, so
            // with three questions the second one is stored with order 1; this block sits inside
            // the outer loop and runs once per question.
            surveyMeta.questions.mapIndexed { order, question ->
                QuestionEntity(
                    id = question.id,
                    surveyId = surveyMeta.id,
                    name = question.name,
                    type = question.typeSurvey.name,
                    freeFormInputType = question.freeFormInputType.name,
                    freeFormInputCharacterLimit = question.freeFormInputCharacterLimit,
                    attachment = question.attachment,
                    attachmentUrl = question.attachmentUrl,
                    order = order,
                )
            }.also { surveyDao.insertAnswers(it) }
        }

        // The meta row is written after the option and question rows. Its type column holds the
        // enum constant's name, which getSurveyMeta reads back with LessonType.valueOf.
        surveyDao.insertSurveyMeta(
            SurveyMetaEntity(
                surveyId = surveyMeta.id,
                courseId = surveyMeta.courseId,
                name = surveyMeta.name,
                description = surveyMeta.description,
                introductionMessage = surveyMeta.introductionMessage,
                postCompletionMessage = surveyMeta.postCompletionMessage,
                isSinglePageLayout = surveyMeta.isOnePageLayout,
                showNavigation = surveyMeta.showNavigation,
                allowNavigation = surveyMeta.allowNavigation,
                allowAnswerActions = surveyMeta.allowAnswerActions,
                allowScoredAnswers = surveyMeta.allowScoredAnswers,
                type = surveyMeta.type.name,
            )
        )

        // Returns the unconverted API response rather than the mapped SurveyMeta.
        return surveyMetaResponse
    }

    override fun getSurveyMeta(surveyId: String, attemptId: String): SurveyMeta {
        // Rebuilds the survey from local rows only, with no network call, so it reflects what
        // saveSurveyMeta last stored.
        val surveyMetaEntity = surveyDao.getSurveyMeta(surveyId)
        val questionEntities = surveyDao.getAnswers(surveyId)
        // Each question costs two more DAO queries: one for its option rows and one for this
        // attempt's response row, which may be null.
        val questions: List<Question> = questionEntities.map { q ->
            q.toQuestion(
                options = surveyDao.getSurveyQuestions(q.id),
                answer = surveyDao.getAnswer(q.id, attemptId),
            )
        }

        // LessonType.valueOf throws IllegalArgumentException if the stored type string names no
        // constant.
        return SurveyMeta(
            id = surveyMetaEntity.id,
            attemptId = attemptId,
            courseId = surveyMetaEntity.courseId,
            name = surveyMetaEntity.name,
            description = surveyMetaEntity.description,
            introductionMessage = surveyMetaEntity.introductionMessage,
            postCompletionMessage = surveyMetaEntity.postCompletionMessage,
            isOnePageLayout = surveyMetaEntity.isSinglePageLayout,
            showNavigation = surveyMetaEntity.showNavigation,
            allowNavigation = surveyMetaEntity.allowNavigation,
            allowAnswerActions = surveyMetaEntity.allowAnswerActions,
            allowScoredAnswers = surveyMetaEntity.allowScoredAnswers,
            type = LessonType.valueOf(surveyMetaEntity.type),
            questions = questions,
        )
    }

    override fun deleteSurvey(surveyId: String) {
        // The attempt rows and their responses are removed one attempt at a time, using the
        // attempt ids found for this survey, before the survey-level rows.
        val lessonAttempts = surveyDao.getSurveyAttempts(surveyId)
        lessonAttempts.forEach {
            surveyDao.deleteSurveyAttempts(it.attemptId)
            surveyDao.deleteLesson(it.attemptId)
        }
        surveyDao.deleteActivityState(surveyId)
        // getAnswers returns the survey's question rows, so deleteAssessment is called once per
        // question id.
        surveyDao.getAnswers(surveyId).forEach { surveyDao.deleteAssessment(it.id) }
        surveyDao.deleteStatements(surveyId)
    }

    /**
     * Converts a stored question row back into a domain Question. Both type strings go through
     * valueOf, which throws IllegalArgumentException when a name matches no constant, and a
     * missing answer row gives an empty response list.
     */
    fun QuestionEntity.toQuestion(
        options: List<OptionEntity>,
        answer: QuestionResponseEntity?
    ): Question {
        return Question(
            id = id,
            name = name,
            typeSurvey = SurveyQuestionType.valueOf(type),
            freeFormInputType = SurveyQuestionFreeFormInputType.valueOf(freeFormInputType),
            freeFormInputCharacterLimit = freeFormInputCharacterLimit,
            attachment = attachment,
            attachmentUrl = attachmentUrl,
            questionOptions = options.map {
                Option(
                    id = it.id,
                    name = it.name,
                    order = it.order,
                    customFieldValue = it.customFieldValue,
                    courseIds = it.courseIds
                )
            },
            responses = answer?.responses.orEmpty()
        )
    }
}

// Kotlin forms of the Java entity constructors, so the rows above are built with named arguments.
private fun OptionEntity(
    id: String?, questionId: String?, name: String?, order: Int, customFieldValue: String?, courseIds: List<String>?
) = app.assessment.data.entity.OptionEntity(id, questionId, name, order, customFieldValue, courseIds)

private fun QuestionEntity(
    id: String?, surveyId: String?, name: String?, type: String?, freeFormInputType: String?,
    freeFormInputCharacterLimit: Int?, attachment: String?, attachmentUrl: String?, order: Int
) = app.assessment.data.entity.QuestionEntity(
    id, surveyId, name, type, freeFormInputType, freeFormInputCharacterLimit, attachment, attachmentUrl, order
)

/**
 * Arguments are passed positionally, so each wrapper's parameter order must match the Java
 * constructor. Swapping two parameters of the same type would still compile but would store values
 * in the wrong columns.
 */
private fun SurveyMetaEntity(
    surveyId: String?, courseId: String?, name: String?, description: String?, introductionMessage: String?,
    postCompletionMessage: String?, isSinglePageLayout: Boolean, showNavigation: Boolean, allowNavigation: Boolean,
    allowAnswerActions: Boolean, allowScoredAnswers: Boolean, type: String?
) = app.assessment.data.entity.SurveyMetaEntity(
    surveyId, courseId, name, description, introductionMessage, postCompletionMessage, isSinglePageLayout,
    showNavigation, allowNavigation, allowAnswerActions, allowScoredAnswers, type
)
