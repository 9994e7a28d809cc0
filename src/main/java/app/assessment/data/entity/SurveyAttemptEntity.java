/*
 * Immutable record pairing an attempt id with a survey id and two flags, created and isSubmitted.
 * Both ids must be non-null. Equality and hash cover all four fields, and with no accessors
 * defined, the public fields are read directly.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyAttemptEntity {

    public final String attemptId;
    public final String surveyId;
    public final boolean created;
    public final boolean isSubmitted;

    public SurveyAttemptEntity(String attemptId,
                               String surveyId,
                               boolean created,
                               boolean isSubmitted) {
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        this.attemptId = attemptId;
        this.surveyId = surveyId;
        // The two flags are independent; nothing here requires created to be true before
        // isSubmitted can be.
        this.created = created;
        this.isSubmitted = isSubmitted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SurveyAttemptEntity)) return false;
        SurveyAttemptEntity that = (SurveyAttemptEntity) other;
        if (!Intrinsics.areEqual(this.attemptId, that.attemptId)) return false;
        if (!Intrinsics.areEqual(this.surveyId, that.surveyId)) return false;
        if (this.created != that.created) return false;
        return this.isSubmitted == that.isSubmitted;
    }

    @Override
    public int hashCode() {
        int result = attemptId.hashCode();
        result = result * 31 + surveyId.hashCode();
        // Each flag adds 1 or 0. For example, created true then isSubmitted false folds in as
        // result*31+1, then that value *31+0.
        result = result * 31 + (created ? 1 : 0);
        result = result * 31 + (isSubmitted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SurveyAttemptEntity(attemptId=" + attemptId +
                ", surveyId=" + surveyId +
                ", created=" + created +
                ", isSubmitted=" + isSubmitted + ")";
    }
}
