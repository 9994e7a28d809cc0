/*
 * Immutable aggregate of one attempt at an assessment: the AssessmentEntity, its list of
 * QuestionWithOptions, the attempt id, an optional retake date-time string and a completed flag.
 * Equality and hash reach into the nested entity and the list, so they rely on those types' own
 * equals and hashCode and on the list's element-wise comparison. The constructor stores the list
 * reference as passed, with no copy.
 */
package app.assessment.data.entity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AssessmentAttempt {

    public final AssessmentEntity assessmentEntity;
    public final List<QuestionWithOptions> assessmentQuestionEntities;
    public final String attemptId;
    public final String retakeAfterDateTime;
    public final boolean completed;

    public AssessmentAttempt(AssessmentEntity assessmentEntity,
                             List<QuestionWithOptions> assessmentQuestionEntities, String attemptId,
                             String retakeAfterDateTime, boolean completed) {
        // retakeAfterDateTime is unchecked and may be null; the other three reference arguments
        // must be non-null.
        Intrinsics.checkNotNullParameter(assessmentEntity, "assessmentEntity");
        Intrinsics.checkNotNullParameter(assessmentQuestionEntities, "assessmentQuestionEntities");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        this.assessmentEntity = assessmentEntity;
        this.assessmentQuestionEntities = assessmentQuestionEntities;
        this.attemptId = attemptId;
        this.retakeAfterDateTime = retakeAfterDateTime;
        this.completed = completed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AssessmentAttempt)) return false;
        AssessmentAttempt that = (AssessmentAttempt) other;
        if (!Intrinsics.areEqual(this.assessmentEntity, that.assessmentEntity)) return false;
        // List equality compares elements pairwise in order, so two attempts holding the same
        // questions in a different order are unequal.
        if (!Intrinsics.areEqual(this.assessmentQuestionEntities, that.assessmentQuestionEntities)) return false;
        if (!Intrinsics.areEqual(this.attemptId, that.attemptId)) return false;
        if (!Intrinsics.areEqual(this.retakeAfterDateTime, that.retakeAfterDateTime)) return false;
        return this.completed == that.completed;
    }

    @Override
    public int hashCode() {
        int result = assessmentEntity.hashCode();
        // The list's hash is derived from all its elements on every call, so the cost of hashCode
        // grows with the number of questions.
        result = result * 31 + assessmentQuestionEntities.hashCode();
        result = result * 31 + attemptId.hashCode();
        result = result * 31 + (retakeAfterDateTime == null ? 0 : retakeAfterDateTime.hashCode());
        // completed adds 1 when true and 0 when false.
        result = result * 31 + (completed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssessmentAttempt(assessmentEntity=" + assessmentEntity +
                ", assessmentQuestionEntities=" + assessmentQuestionEntities +
                ", attemptId=" + attemptId +
                ", retakeAfterDateTime=" + retakeAfterDateTime +
                ", completed=" + completed + ")";
    }
}
