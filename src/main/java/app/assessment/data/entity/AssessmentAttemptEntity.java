/*
 * Immutable stored form of an assessment attempt: assessment and attempt ids, completed and passed
 * flags, an optional grade and time-out, an optional retake date-time string, and a last-modified
 * long. grade and timeOutAt use the boxed Float and Long types, so an absent value is kept apart
 * from 0. equals compares the optional fields with the null-safe areEqual, and hashCode folds a
 * null in as 0. All eight fields take part in equality, hash and toString, and each has a
 * get-prefixed accessor for persistence code.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AssessmentAttemptEntity {

    public final String assessmentId;
    public final String attemptId;
    public final boolean completed;
    public final boolean passed;
    /**
     * A null grade means no grade is stored, and equality keeps that apart from a grade of 0.0f.
     */
    public final Float grade;
    /**
     * Boxed so that a missing time-out can be null; lastModified, by contrast, is a primitive and
     * always holds a value.
     */
    public final Long timeOutAt;
    public final String retakeAfterDateTime;
    public final long lastModified;

    public AssessmentAttemptEntity(String assessmentId, String attemptId, boolean completed, boolean passed,
                                   Float grade, Long timeOutAt, String retakeAfterDateTime, long lastModified) {
        // Only the two ids are checked; grade, timeOutAt and retakeAfterDateTime may be null.
        Intrinsics.checkNotNullParameter(assessmentId, "assessmentId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        this.assessmentId = assessmentId;
        this.attemptId = attemptId;
        this.completed = completed;
        this.passed = passed;
        this.grade = grade;
        this.timeOutAt = timeOutAt;
        this.retakeAfterDateTime = retakeAfterDateTime;
        this.lastModified = lastModified;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AssessmentAttemptEntity)) return false;
        AssessmentAttemptEntity that = (AssessmentAttemptEntity) other;
        if (!Intrinsics.areEqual(this.assessmentId, that.assessmentId)) return false;
        if (!Intrinsics.areEqual(this.attemptId, that.attemptId)) return false;
        if (this.completed != that.completed) return false;
        if (this.passed != that.passed) return false;
        // areEqual on boxed Floats uses Float.equals, which compares bit patterns: 0.0f and -0.0f
        // are unequal here, and NaN equals NaN, unlike with ==.
        if (!Intrinsics.areEqual(this.grade, that.grade)) return false;
        if (!Intrinsics.areEqual(this.timeOutAt, that.timeOutAt)) return false;
        if (!Intrinsics.areEqual(this.retakeAfterDateTime, that.retakeAfterDateTime)) return false;
        return this.lastModified == that.lastModified;
    }

    @Override
    public int hashCode() {
        int result = assessmentId.hashCode();
        result = result * 31 + attemptId.hashCode();
        result = result * 31 + (completed ? 1 : 0);
        result = result * 31 + (passed ? 1 : 0);
        result = result * 31 + (grade == null ? 0 : grade.hashCode());
        result = result * 31 + (timeOutAt == null ? 0 : timeOutAt.hashCode());
        result = result * 31 + (retakeAfterDateTime == null ? 0 : retakeAfterDateTime.hashCode());
        result = result * 31 + Long.hashCode(lastModified);
        return result;
    }

    @Override
    public String toString() {
        return "AssessmentAttemptEntity(assessmentId=" + assessmentId +
                ", attemptId=" + attemptId +
                ", completed=" + completed +
                ", passed=" + passed +
                ", grade=" + grade +
                ", timeOutAt=" + timeOutAt +
                ", retakeAfterDateTime=" + retakeAfterDateTime +
                ", lastModified=" + lastModified + ")";
    }

    // Getters under the names that the Room DAOs call.
    public String getAssessmentId() {
        return assessmentId;
    }

    public String getAttemptId() {
        return attemptId;
    }

    public boolean getCompleted() {
        return completed;
    }

    public boolean getPassed() {
        return passed;
    }

    public Float getGrade() {
        return grade;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it must first handle null.
     */
    public Long getTimeOutAt() {
        return timeOutAt;
    }

    public String getRetakeAfterDateTime() {
        return retakeAfterDateTime;
    }

    public long getLastModified() {
        return lastModified;
    }
}
