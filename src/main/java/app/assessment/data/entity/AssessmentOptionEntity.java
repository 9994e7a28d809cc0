/*
 * Immutable value for one answer option of a question, tied to it by questionId and ranked by
 * order. id, questionId and name must be non-null, and equals, hashCode and toString use all five
 * fields.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class AssessmentOptionEntity {
    public final String id;

    public final String questionId;

    /**
     * Primitive, so an option is always either correct or not and has no unknown state.
     */
    public final boolean isCorrect;

    public final String name;

    public final int order;

    public AssessmentOptionEntity(
        String id,
        String questionId,
        boolean isCorrect,
        String name,
        int order
    ) {
        // A null id, questionId or name throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.questionId = questionId;
        this.isCorrect = isCorrect;
        this.name = name;
        this.order = order;
    }

    public boolean equals(
        Object other
    ) {
        if(this == other) return true;
        if(!(other instanceof AssessmentOptionEntity)) return false;
        final var assessmentOptionEntity = (AssessmentOptionEntity) other;
        if(!Intrinsics.areEqual(this.id, assessmentOptionEntity.id)) return false;
        if(!Intrinsics.areEqual(this.questionId, assessmentOptionEntity.questionId)) return false;
        if(this.isCorrect!= assessmentOptionEntity.isCorrect) return false;
        if(!Intrinsics.areEqual(this.name, assessmentOptionEntity.name)) return false;
        return this.order == assessmentOptionEntity.order;
    }

    /**
     * Uses the same hash * 31 fold as the other entities. The three strings are hashed without
     * null guards because the constructor rejects null for them, and isCorrect adds 1 or 0.
     */
    public int hashCode() {
        int hash = this.id.hashCode();
        hash = hash * 31 + this.questionId.hashCode();
        hash = hash * 31 + (this.isCorrect ? 1 : 0);
        hash = hash * 31 + this.name.hashCode();
        hash = hash * 31 + (this.order);
        return hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AssessmentOptionEntity(");
        sb.append("id=").append(this.id);
        sb.append(", questionId=").append(this.questionId);
        sb.append(", isCorrect=").append(this.isCorrect);
        sb.append(", name=").append(this.name);
        sb.append(", order=").append(this.order);
        sb.append(")");
        return sb.toString();
    }

    // Getters under the names that the Room DAOs call.
    public String getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Named isCorrect rather than getIsCorrect, matching the field.
     */
    public boolean isCorrect() {
        return isCorrect;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }
}
