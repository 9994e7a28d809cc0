/*
 * Contract for the offline assessment store: synchronous lookups, writes and deletes keyed by ids,
 * plus a DAO accessor and one suspending save.
 */
package app.data.course.content;

import app.assessment.data.entity.AssessmentDao;
import app.assessment.data.entity.QuestionWithOptions;

import java.util.List;

import com.beltezo.app.domain.type.lesson.assessment.Assessment;
import com.beltezo.app.domain.type.lesson.assessment.AssessmentMeta;
import com.beltezo.app.domain.type.lesson.assessment.AssessmentResponse;
import com.beltezo.app.domain.type.lesson.assessment.QuestionResponseRequest;

import kotlin.coroutines.Continuation;

/**
 * Assessments downloaded for offline use: their definitions and attempts in the local database.
 */
public interface CourseContentSource {

    AssessmentDao getAssessmentDao();

    void deleteAttempts(String assessmentId);

    Assessment getAssessmentAttempt(String assessmentId, String attemptId);

    AssessmentMeta getAssessmentMeta(String assessmentId);

    /**
     * Kotlin suspend convention: returns the AssessmentResponse or COROUTINE_SUSPENDED, in which
     * case the result arrives later through $completion.
     */
    Object saveAssessmentAttempt(String assessmentId, String lessonLocalPath, String attemptId, Continuation<? super AssessmentResponse> $completion);

    boolean isAttemptCreated(String assessmentId, String attemptId);

    List<QuestionWithOptions> getQuestionsWithOptions(String assessmentId, String attemptId);

    /**
     * This method and updateAttemptStatus key by lesson id and attempt id, whereas the other
     * attempt methods key by assessment id.
     */
    void postAssessmentQuestionResponse(String lessonId, String attemptId, QuestionResponseRequest requestBody);

    void updateAttemptStatus(String lessonId, String attemptId);
}
