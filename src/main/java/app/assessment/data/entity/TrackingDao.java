/*
 * Abstract data-access contract over the tracking records: survey metadata, questions and answers,
 * survey attempts, assessment attempts, lessons, activity state and statements. It declares only
 * abstract methods, so all behaviour comes from a subclass, including what a lookup returns when
 * nothing matches. Reads and writes are keyed by survey, question, attempt, assessment, lesson or
 * activity ids.
 */
package app.assessment.data.entity;

import java.util.List;

public abstract class TrackingDao {

    /**
     * There are four scoped clear methods plus clearAll, so one area can be emptied while the
     * others are kept.
     */
    public abstract void clearSurveys();

    public abstract void clearAssessments();

    public abstract void clearLessons();

    public abstract void clearActivities();

    public abstract void clearAll();

    public abstract long insertSurveyMeta(SurveyMetaEntity surveyMetaEntity);

    public abstract SurveyMetaEntity getSurveyMeta(String surveyId);

    public abstract void insertSurveyQuestions(List<OptionEntity> questionEntities);

    public abstract QuestionEntity getQuestion(String questionId);

    public abstract List<OptionEntity> getSurveyQuestions(String surveyId);

    /**
     * Answers are looked up and deleted by the pair of question id and attempt id.
     */
    public abstract QuestionResponseEntity getAnswer(String questionId, String attemptId);

    public abstract void deleteAnswer(String questionId, String attemptId);

    public abstract long insertAnswer(QuestionResponseEntity surveyEntity);

    /**
     * This and the next two setters share the surveyId and attemptId key, and each takes the new
     * value as a boolean.
     */
    public abstract void updateSurveySubmitted(String surveyId, String attemptId, boolean isSubmitted);

    public abstract void updateSurveyCreateHit(String surveyId, String attemptId, boolean createHit);

    public abstract void markPending(String surveyId, String attemptId, boolean pending);

    public abstract long insertSurveyAttempt(SurveyAttemptEntity surveyAttemptEntity);

    public abstract void deleteSurveyAttempts(String surveyId);

    public abstract List<QuestionEntity> getAnswers(String surveyId);

    public abstract void insertAnswers(List<QuestionEntity> questionList);

    public abstract SurveyAttemptEntity getSurveyAttempt(String surveyId, String attemptId);

    /**
     * Selects by survey and submitted flag rather than by attempt id, and its return type is a
     * single attempt, not a list.
     */
    public abstract SurveyAttemptEntity findSurveyAttempt(String surveyId, boolean isSubmitted);

    public abstract List<SurveyAttemptEntity> getSurveyAttempts(String surveyId);

    /**
     * Each deletion from here on takes a single id: an assessment, a lesson, an activity, or an
     * attempt whose statements are deleted.
     */
    public abstract void deleteAssessment(String assessmentId);

    /**
     * Unlike the void survey flag setters, this update returns an int.
     */
    public abstract int updateAttemptCompleted(String assessmentId, String attemptId, boolean completed);

    public abstract void deleteLesson(String lessonId);

    public abstract void deleteActivityState(String activityId);

    public abstract void deleteStatements(String attemptId);
}
