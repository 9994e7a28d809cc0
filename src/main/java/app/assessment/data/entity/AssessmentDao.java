/*
 * Abstract persistence contract for assessments, their attempts, the questions of each attempt and
 * the answer options of each question. Subclasses supply the single-table inserts, queries,
 * updates and deletes, and the concrete methods here combine them. A whole attempt is written
 * through saveAttemptSnapshot. Reads build AssessmentAttempt and QuestionWithOptions objects by
 * fetching the attempt, then its assessment, then its questions, then each question's options.
 * Deletes run child rows before parent rows. The class keeps no fields of its own, so every result
 * comes straight from the abstract calls.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.stream.Collectors;

public abstract class AssessmentDao {
    public abstract void insertOptions(List<AssessmentOptionEntity> assessmentOptionEntities);

    public abstract void insertQuestions(List<AssessmentQuestionEntity> assessmentQuestionEntities);

    public abstract long insertAssessment(AssessmentEntity assessmentEntity);

    public abstract long insertAttempt(AssessmentAttemptEntity attempt);

    public void saveAttemptSnapshot(
        AssessmentAttemptEntity attempt,
        AssessmentEntity assessmentEntity,
        List<AssessmentQuestionEntity> assessmentQuestionEntities,
        List<AssessmentOptionEntity> assessmentOptionEntities
    ) {
        // All four arguments are checked before the first insert, so a null argument throws and
        // nothing is written.
        Intrinsics.checkNotNullParameter(attempt, "attempt");
        Intrinsics.checkNotNullParameter(assessmentEntity, "assessmentEntity");
        Intrinsics.checkNotNullParameter(assessmentQuestionEntities, "assessmentQuestionEntities");
        Intrinsics.checkNotNullParameter(assessmentOptionEntities, "assessmentOptionEntities");
        // Options go in last, after the questions whose ids they carry in questionId; the ids
        // returned by insertAttempt and insertAssessment are not used.
        this.insertAttempt(attempt);
        this.insertAssessment(assessmentEntity);
        this.insertQuestions(assessmentQuestionEntities);
        this.insertOptions(assessmentOptionEntities);
    }

    public abstract void updateQuestion(AssessmentQuestionEntity assessmentQuestionEntity);

    public abstract void updateTimeSpent(String assessmentId, String attemptId, long timeSpent);

    public abstract Long getSecondsRemaining(String assessmentId, String attemptId);

    public abstract List<AssessmentQuestionEntity> getQuestions(String assessmentId, String attemptId);

    public abstract AssessmentAttemptEntity getAttempt(String assessmentId, String attemptId);

    public abstract AssessmentAttemptEntity findAttempt(String assessmentId, boolean completed);

    public abstract List<AssessmentAttemptEntity> getAttempts(String assessmentId);

    public abstract AssessmentQuestionEntity getQuestion(String questionId, String attemptId);

    public abstract List<AssessmentOptionEntity> getOptions(String questionId);

    public abstract  AssessmentEntity getAssessment(String assessmentId);

    public abstract int deleteAttempt(String assessmentId, String attemptId);

    public abstract int deleteQuestions(String assessmentId, String attemptId);

    /**
     * Removes one attempt with its questions; returns the number of attempt rows removed.
     */
    public int deleteAttemptData(String assessmentId, String attemptId) {
        Intrinsics.checkNotNullParameter(assessmentId, "assessmentId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        // The question count from this call is dropped, so callers see only the attempt count, for
        // example 1 when one attempt row matched and 0 when none did.
        this.deleteQuestions(assessmentId, attemptId);
        return this.deleteAttempt(assessmentId, attemptId);
    }

    public abstract int getAttemptScore(String assessmentId, String attemptId);

    public abstract int calculateAttemptScore(String assessmentId, String attemptId);

    // recalculates the stored score first, then reads it back
    public int scoreAttempt(String assessmentId, String attemptId){
        Intrinsics.checkNotNullParameter(assessmentId, "assessmentId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        int score = 0;

        // The value this call returns is ignored; the result comes only from the read that follows
        // it.
        this.calculateAttemptScore(assessmentId, attemptId);

        score = this.getAttemptScore(assessmentId, attemptId);

        return score;
    }

    /**
     * Builds one QuestionWithOptions per question, in the order getQuestions returns them, with a
     * separate getOptions call for each. Ten questions cost 11 DAO calls, and no questions give an
     * empty list.
     */
    public List<QuestionWithOptions> getQuestionsWithOptions(String assessmentId, String attemptId) {
        Intrinsics.checkNotNullParameter(assessmentId, "assessmentId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        return this.getQuestions(assessmentId, attemptId).stream().map(q -> new QuestionWithOptions(
            q, this.getOptions(q.id)
        )).collect(Collectors.toList());
    }

    /**
     * Returns null when no attempt matches. Otherwise the assessment is looked up by the id stored
     * on the attempt row, while the questions are queried with the assessmentId argument and the
     * row's attemptId.
     */
    public AssessmentAttempt getAttemptDetails(String assessmentId, String attemptId) {
        Intrinsics.checkNotNullParameter(assessmentId, "assessmentId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        AssessmentAttemptEntity attemptEntity = this.getAttempt(assessmentId, attemptId);
        AssessmentAttempt attempt = null;

        if(attemptEntity != null) {
            AssessmentEntity assessmentEntity = this.getAssessment(attemptEntity.assessmentId);

            attempt = new AssessmentAttempt(
                assessmentEntity,
                this.getQuestions(assessmentId, attemptEntity.attemptId).stream().map(q -> new QuestionWithOptions(
                    q, this.getOptions(q.id)
                )).collect(Collectors.toList()),
                attemptEntity.attemptId,
                attemptEntity.retakeAfterDateTime,
                attemptEntity.completed
            );
        }

        return attempt;
    }

    /**
     * Repeats the getAttemptDetails assembly for every attempt row, so 3 attempts with 10
     * questions each take 1 + 3 + 3 + 30 = 37 DAO calls; an assessment with no attempts gives an
     * empty list.
     */
    public List<AssessmentAttempt> getAttemptDetailsList(String assessmentId) {
        Intrinsics.checkNotNullParameter(assessmentId, "assessmentId");
        return this.getAttempts(assessmentId).stream().map(attemptEntity -> {
                AssessmentEntity assessmentEntity = this.getAssessment(attemptEntity.assessmentId);

                return new AssessmentAttempt(
                    assessmentEntity,
                    this.getQuestions(assessmentId, attemptEntity.attemptId).stream().map(q -> new QuestionWithOptions(
                        q, this.getOptions(q.id)
                    )).collect(Collectors.toList()),
                    attemptEntity.attemptId,
                    attemptEntity.retakeAfterDateTime,
                    attemptEntity.completed
                );
        }).collect(Collectors.toList());
    }

    /**
     * Empties options, then questions, then attempts, then assessments, so rows that hold another
     * row's id go before the rows they point to.
     */
    public void clearAll() {
        clearOptions();
        clearQuestions();
        clearAttempts();
        clearAssessments();
    }

    public abstract void clearOptions();

    public abstract void clearQuestions();

    public abstract void clearAttempts();

    public abstract void clearAssessments();
}
