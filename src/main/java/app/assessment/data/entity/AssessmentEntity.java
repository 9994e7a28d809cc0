/*
 * Immutable value holding one assessment's settings: texts and messages, display and navigation
 * flags, a timer value, grading and failure codes, and attempt limits. Only id and name must be
 * non-null. The boxed fields (passingScore, secondsRemaining, allowAdditionalAttemptAfterPass,
 * maxAttempts) may be null, and the rest are primitives. equals, hashCode and toString cover all
 * twenty fields in the same order, and the getters return the same values under bean-style names.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class AssessmentEntity {
    public final String id;

    public final String name;

    public final String description;

    /**
     * Boxed, so an assessment can carry no passing score at all; null is kept distinct from 0.0 in
     * equals and hashCode.
     */
    public final Float passingScore;

    public final String preMessage;

    public final String postMessage;

    public final String failMessage;

    public final boolean showAnswers;

    public final boolean showFeedback;

    public final boolean showNavigation;

    public final boolean allowNavigation;

    /**
     * Nullable; a null timer hashes as 0 and equals only another null.
     */
    public final Long secondsRemaining;

    public final boolean isOnePageLayout;

    /**
     * failureType and gradeType are plain int codes, compared and hashed by value; this class
     * gives them no meaning.
     */
    public final int failureType;

    public final int gradeType;

    public final boolean allowFailure;

    public final boolean allowMultipleAttempts;

    /**
     * Nullable Boolean, so it has three states (true, false and null), and null is not equal to
     * false here.
     */
    public final Boolean allowAdditionalAttemptAfterPass;

    /**
     * Nullable; null and any number are unequal.
     */
    public final Integer maxAttempts;

    public final boolean isWeighted;

    public AssessmentEntity(
        String id,
        String name,
        String description,
        Float passingScore,
        String preMessage,
        String postMessage,
        String failMessage,
        boolean showAnswers,
        boolean showFeedback,
        boolean showNavigation,
        boolean allowNavigation,
        Long secondsRemaining,
        boolean isOnePageLayout,
        int failureType,
        int gradeType,
        boolean allowFailure,
        boolean allowMultipleAttempts,
        Boolean allowAdditionalAttemptAfterPass,
        Integer maxAttempts,
        boolean isWeighted
    ) {
        // The checks run before any field is set, so a null id or name throws and no object is
        // built.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.description = description;
        this.passingScore = passingScore;
        this.preMessage = preMessage;
        this.postMessage = postMessage;
        this.failMessage = failMessage;
        this.showAnswers = showAnswers;
        this.showFeedback = showFeedback;
        this.showNavigation = showNavigation;
        this.allowNavigation = allowNavigation;
        this.secondsRemaining = secondsRemaining;
        this.isOnePageLayout = isOnePageLayout;
        this.failureType = failureType;
        this.gradeType = gradeType;
        this.allowFailure = allowFailure;
        this.allowMultipleAttempts = allowMultipleAttempts;
        this.allowAdditionalAttemptAfterPass = allowAdditionalAttemptAfterPass;
        this.maxAttempts = maxAttempts;
        this.isWeighted = isWeighted;
    }

    /**
     * Compares every field in turn and returns at the first difference. instanceof also rejects
     * null, and Intrinsics.areEqual treats two nulls as equal and one null as unequal.
     */
    public boolean equals(
        Object other
    ) {
        if(this == other) return true;
        if(!(other instanceof AssessmentEntity)) return false;
        final var assessmentEntity = (AssessmentEntity) other;
        if(!Intrinsics.areEqual(this.id, assessmentEntity.id)) return false;
        if(!Intrinsics.areEqual(this.name, assessmentEntity.name)) return false;
        if(!Intrinsics.areEqual(this.description, assessmentEntity.description)) return false;
        // Both sides are boxed Float, so Float.equals decides: two NaN scores count as equal,
        // while 0.0f and -0.0f do not.
        if(!Intrinsics.areEqual((Object) this.passingScore, (Object) assessmentEntity.passingScore)) return false;
        if(!Intrinsics.areEqual(this.preMessage, assessmentEntity.preMessage)) return false;
        if(!Intrinsics.areEqual(this.postMessage, assessmentEntity.postMessage)) return false;
        if(!Intrinsics.areEqual(this.failMessage, assessmentEntity.failMessage)) return false;
        if(this.showAnswers!= assessmentEntity.showAnswers) return false;
        if(this.showFeedback!= assessmentEntity.showFeedback) return false;
        if(this.showNavigation!= assessmentEntity.showNavigation) return false;
        if(this.allowNavigation!= assessmentEntity.allowNavigation) return false;
        if(!Intrinsics.areEqual(this.secondsRemaining, assessmentEntity.secondsRemaining)) return false;
        if(this.isOnePageLayout!= assessmentEntity.isOnePageLayout) return false;
        if(this.failureType != assessmentEntity.failureType) return false;
        if(this.gradeType != assessmentEntity.gradeType) return false;
        if(this.allowFailure!= assessmentEntity.allowFailure) return false;
        if(this.allowMultipleAttempts!= assessmentEntity.allowMultipleAttempts) return false;
        if(!Intrinsics.areEqual(this.allowAdditionalAttemptAfterPass, assessmentEntity.allowAdditionalAttemptAfterPass)) return false;
        if(!Intrinsics.areEqual(this.maxAttempts, assessmentEntity.maxAttempts)) return false;
        return this.isWeighted == assessmentEntity.isWeighted;
    }

    /**
     * Folds each field into the running value as hash * 31 + fieldHash, and int overflow wraps. id
     * and name need no null guard because the constructor rejects null for them. For example, if
     * id hashes to 2 and name to 5, the value after the second step is 2 * 31 + 5 = 67.
     */
    public int hashCode() {
        int hash = this.id.hashCode();
        hash = hash * 31 + this.name.hashCode();
        hash = hash * 31 + (this.description != null ? this.description.hashCode() : 0);
        hash = hash * 31 + (this.passingScore != null ? this.passingScore.hashCode() : 0);
        hash = hash * 31 + (this.preMessage != null ? this.preMessage.hashCode() :0);
        hash = hash * 31 + (this.postMessage != null ? this.postMessage.hashCode() : 0);
        hash = hash * 31 + (this.failMessage != null ? this.failMessage.hashCode() : 0);
        // Booleans add 1 for true and 0 for false, and each null field adds 0, which matches
        // equals treating two nulls as equal.
        hash = hash * 31 + (this.showAnswers ? 1 : 0);
        hash = hash * 31 + (this.showFeedback ? 1 : 0);
        hash = hash * 31 + (this.showNavigation ? 1 : 0);
        hash = hash * 31 + (this.allowNavigation ? 1 : 0);
        hash = hash * 31 + (this.secondsRemaining != null ? this.secondsRemaining.hashCode() : 0);
        hash = hash * 31 + (this.isOnePageLayout ? 1 : 0);
        hash = hash * 31 + (this.failureType);
        hash = hash * 31 + (this.gradeType);
        hash = hash * 31 + (this.allowFailure ? 1 : 0);
        hash = hash * 31 + (this.allowMultipleAttempts ? 1 : 0);
        hash = hash * 31 + (this.allowAdditionalAttemptAfterPass != null ? this.allowAdditionalAttemptAfterPass.hashCode() : 0);
        hash = hash * 31 + (this.maxAttempts != null ? this.maxAttempts.hashCode() : 0);
        hash = hash * 31 + (this.isWeighted ? 1 : 0);
        return hash;
    }

    /**
     * Null fields print as the word null, since StringBuilder.append writes that for null
     * references.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AssessmentEntity(");
        sb.append("id=").append(this.id);
        sb.append(", name=").append(this.name);
        sb.append(", description=").append(this.description);
        sb.append(", passingScore=").append(this.passingScore);
        sb.append(", preMessage=").append(this.preMessage);
        sb.append(", postMessage=").append(this.postMessage);
        sb.append(", failMessage=").append(this.failMessage);
        sb.append(", showAnswers=").append(this.showAnswers);
        sb.append(", showFeedback=").append(this.showFeedback);
        sb.append(", showNavigation=").append(this.showNavigation);
        sb.append(", allowNavigation=").append(this.allowNavigation);
        sb.append(", secondsRemaining=").append(this.secondsRemaining);
        sb.append(", isOnePageLayout=").append(this.isOnePageLayout);
        sb.append(", failureType=").append(this.failureType);
        sb.append(", gradeType=").append(this.gradeType);
        sb.append(", allowFailure=").append(this.allowFailure);
        sb.append(", allowMultipleAttempts=").append(this.allowMultipleAttempts);
        sb.append(", allowAdditionalAttemptAfterPass=").append(this.allowAdditionalAttemptAfterPass);
        sb.append(", maxAttempts=").append(this.maxAttempts);
        sb.append(", isWeighted=").append(this.isWeighted);
        sb.append(")");
        return sb.toString();
    }

    // Getters under the names that the Room DAOs call.
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * May return null when no passing score was set.
     */
    public Float getPassingScore() {
        return passingScore;
    }

    public String getPreMessage() {
        return preMessage;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public boolean getShowAnswers() {
        return showAnswers;
    }

    public boolean getShowFeedback() {
        return showFeedback;
    }

    public boolean getShowNavigation() {
        return showNavigation;
    }

    public boolean getAllowNavigation() {
        return allowNavigation;
    }

    public Long getSecondsRemaining() {
        return secondsRemaining;
    }

    /**
     * Keeps the field's own name, isOnePageLayout, rather than a get prefix; isWeighted below does
     * the same.
     */
    public boolean isOnePageLayout() {
        return isOnePageLayout;
    }

    public int getFailureType() {
        return failureType;
    }

    public int getGradeType() {
        return gradeType;
    }

    public boolean getAllowFailure() {
        return allowFailure;
    }

    public boolean getAllowMultipleAttempts() {
        return allowMultipleAttempts;
    }

    /**
     * Returns the box unchanged, so callers may get null.
     */
    public Boolean getAllowAdditionalAttemptAfterPass() {
        return allowAdditionalAttemptAfterPass;
    }

    /**
     * Returns the box, so unboxing a null result into an int throws NullPointerException.
     */
    public Integer getMaxAttempts() {
        return maxAttempts;
    }

    public boolean isWeighted() {
        return isWeighted;
    }
}
