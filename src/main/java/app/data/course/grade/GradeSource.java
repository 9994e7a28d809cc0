/*
 * Contract for offline survey data: one suspending save that completes with a SurveyMetaResponse,
 * and synchronous reads, updates and deletes keyed by survey id and, for most of them, an attempt
 * id.
 */
package app.data.course.grade;

import app.assessment.data.entity.SurveyAttemptEntity;
import app.assessment.data.entity.TrackingDao;

import com.beltezo.app.domain.type.lesson.assessment.QuestionResponseRequest;
import com.beltezo.app.domain.type.lesson.survey.SurveyMeta;
import com.beltezo.app.domain.type.lesson.survey.SurveyMetaResponse;

import kotlin.coroutines.Continuation;

/**
 * Surveys downloaded for offline use: their definitions, attempts and responses in the local
 * database, and the responses sent to the LMS.
 */
public interface GradeSource {

    TrackingDao getSurveyDao();

    /**
     * Needs the course id as well as the survey id.
     */
    Object saveSurveyMeta(String surveyId, String courseId, Continuation<? super SurveyMetaResponse> $completion);

    SurveyMeta getSurveyMeta(String surveyId, String attemptId);

    /**
     * Takes only the survey id, whereas deleteSurveyMetaData also takes an attempt id.
     */
    void deleteSurvey(String surveyId);

    void deleteSurveyMetaData(String surveyId, String attemptId);

    void updateSurveySubmitted(String surveyId, String attemptId, boolean isSubmitted);

    SurveyAttemptEntity getSurveyAttempt(String surveyId, String attemptId);

    void postSurveyQuestionResponse(String surveyId, String attemptId, QuestionResponseRequest requestBody);
}
