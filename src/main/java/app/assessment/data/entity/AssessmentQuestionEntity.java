/*
 * Immutable value for one question as it stands within one attempt. It holds identity (id,
 * assessmentId, attemptId), text and type, answer state, feedback texts, the learner's responses,
 * time spent, an optional input limit and attachment, and a weight. Six fields must be non-null,
 * including both lists; every other field is primitive or may be null. equals and hashCode cover
 * all seventeen fields, so two copies of the same question in different attempts differ through
 * attemptId.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AssessmentQuestionEntity {
    public final String id;

    public final String assessmentId;

    public final String attemptId;

    public final String name;

    public final int order;

    public final int type;

    public final boolean isAnswered;

    /**
     * Nullable Boolean, unlike isAnswered: null, false and true are three distinct values in
     * equals and hashCode.
     */
    public final Boolean isCorrect;

    public final String correctReply;

    public final String incorrectReply;

    /**
     * The constructor stores the list it is given, not a copy, so later changes to that list show
     * up here and change equals and hashCode.
     */
    public final List<String> response;

    public final List<String> textAnswers;

    public final long timeSpent;

    /**
     * Nullable Integer; null and any number are unequal, and null hashes as 0.
     */
    public final Integer inputCharacterLimit;

    public final String attachmentUrl;

    public final String attachment;

    /**
     * Primitive float, boxed to Float only for the comparison in equals.
     */
    public final float weight;

    public AssessmentQuestionEntity(
        String id,
        String assessmentId,
        String attemptId,
        String name,
        int order,
        int type,
        boolean isAnswered,
        Boolean isCorrect,
        String correctReply,
        String incorrectReply,
        List<String> response,
        List<String> textAnswers,
        long timeSpent,
        Integer inputCharacterLimit,
        String attachmentUrl,
        String attachment,
        float weight
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(assessmentId, "assessmentId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(name, "name");
        // Both lists must be present, though they may be empty; a null list throws before any
        // field is set.
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(textAnswers, "textAnswers");
        this.id = id;
        this.assessmentId = assessmentId;
        this.attemptId = attemptId;
        this.name = name;
        this.order = order;
        this.type = type;
        this.isAnswered = isAnswered;
        this.isCorrect = isCorrect;
        this.correctReply = correctReply;
        this.incorrectReply = incorrectReply;
        this.response = response;
        this.textAnswers = textAnswers;
        this.timeSpent = timeSpent;
        this.inputCharacterLimit = inputCharacterLimit;
        this.attachmentUrl = attachmentUrl;
        this.attachment = attachment;
        this.weight = weight;
    }

    public boolean equals(
        Object other
    ) {
        if(this == other) return true;
        if(!(other instanceof AssessmentQuestionEntity)) return false;
        final var assessmentQuestionEntity = (AssessmentQuestionEntity) other;
        if(!Intrinsics.areEqual(this.id, assessmentQuestionEntity.id)) return false;
        if(!Intrinsics.areEqual(this.assessmentId, assessmentQuestionEntity.assessmentId)) return false;
        if(!Intrinsics.areEqual(this.attemptId, assessmentQuestionEntity.attemptId)) return false;
        if(!Intrinsics.areEqual(this.name, assessmentQuestionEntity.name)) return false;
        if(this.order != assessmentQuestionEntity.order) return false;
        if(this.type != assessmentQuestionEntity.type) return false;
        if(this.isAnswered!= assessmentQuestionEntity.isAnswered) return false;
        if(!Intrinsics.areEqual(this.isCorrect, assessmentQuestionEntity.isCorrect)) return false;
        if(!Intrinsics.areEqual(this.correctReply, assessmentQuestionEntity.correctReply)) return false;
        if(!Intrinsics.areEqual(this.incorrectReply, assessmentQuestionEntity.incorrectReply)) return false;
        // List equality goes element by element in order, so [a, b] and [b, a] count as different
        // responses.
        if(!Intrinsics.areEqual(this.response, assessmentQuestionEntity.response)) return false;
        if(!Intrinsics.areEqual(this.textAnswers, assessmentQuestionEntity.textAnswers)) return false;
        if(this.timeSpent != assessmentQuestionEntity.timeSpent) return false;
        if(!Intrinsics.areEqual(this.inputCharacterLimit, assessmentQuestionEntity.inputCharacterLimit)) return false;
        if(!Intrinsics.areEqual(this.attachmentUrl, assessmentQuestionEntity.attachmentUrl)) return false;
        if(!Intrinsics.areEqual(this.attachment, assessmentQuestionEntity.attachment)) return false;
        // weight is boxed, so Float.equals applies: NaN equals NaN, and 0.0f differs from -0.0f.
        // Float.hashCode below follows the same rule, which keeps the two methods consistent.
        return Intrinsics.areEqual((Object) this.weight, (Object) assessmentQuestionEntity.weight);
    }

    public int hashCode() {
        // Required fields are hashed without null guards, and nullable ones add 0 when null. Each
        // step is hash * 31 + fieldHash, and int overflow wraps.
        int hash = this.id.hashCode();
        hash = hash * 31 + (this.assessmentId.hashCode());
        hash = hash * 31 + (this.attemptId.hashCode());
        hash = hash * 31 + (this.name.hashCode());
        hash = hash * 31 + (this.order);
        hash = hash * 31 + (this.type);
        hash = hash * 31 + (this.isAnswered ? 1 : 0);
        hash = hash * 31 + (this.isCorrect != null ? this.isCorrect.hashCode() : 0);
        hash = hash * 31 + (this.correctReply != null ? this.correctReply.hashCode() : 0);
        hash = hash * 31 + (this.incorrectReply != null ? this.incorrectReply.hashCode() : 0);
        // List.hashCode combines the element hashes in order, so reordering responses changes the
        // hash as well as equality.
        hash = hash * 31 + (this.response.hashCode());
        hash = hash * 31 + (this.textAnswers.hashCode());
        // XORs the high 32 bits of timeSpent into the low 32 and keeps the low word, as
        // Long.hashCode does. For timeSpent = 4294967297 (2^32 + 1), 1 ^ 1 gives 0.
        hash = hash * 31 + (int) (this.timeSpent ^ (this.timeSpent >>> 32));
        hash = hash * 31 + (this.inputCharacterLimit != null ? this.inputCharacterLimit.hashCode() : 0);
        hash = hash * 31 + (this.attachmentUrl != null ? this.attachmentUrl.hashCode() : 0);
        hash = hash * 31 + (this.attachment != null ? this.attachment.hashCode() : 0);
        hash = hash * 31 + Float.hashCode(this.weight);
        return hash;
    }

    /**
     * Lists print through their own toString, for example [a, b], and null fields print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AssessmentQuestionEntity(");
        sb.append("id=").append(this.id);
        sb.append(", assessmentId=").append(this.assessmentId);
        sb.append(", attemptId=").append(this.attemptId);
        sb.append(", name=").append(this.name);
        sb.append(", order=").append(this.order);
        sb.append(", type=").append(this.type);
        sb.append(", isAnswered=").append(this.isAnswered);
        sb.append(", isCorrect=").append(this.isCorrect);
        sb.append(", correctReply=").append(this.correctReply);
        sb.append(", incorrectReply=").append(this.incorrectReply);
        sb.append(", response=").append(this.response);
        sb.append(", textAnswers=").append(this.textAnswers);
        sb.append(", timeSpent=").append(this.timeSpent);
        sb.append(", inputCharacterLimit=").append(this.inputCharacterLimit);
        sb.append(", attachmentUrl=").append(this.attachmentUrl);
        sb.append(", attachment=").append(this.attachment);
        sb.append(", weight=").append(this.weight);
        sb.append(")");
        return sb.toString();
    }

    // Getters under the names that the Room DAOs call.
    public String getId() {
        return id;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public String getAttemptId() {
        return attemptId;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getType() {
        return type;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    /**
     * Returns the nullable box; assigning it to a primitive boolean throws NullPointerException
     * when it is null.
     */
    public Boolean isCorrect() {
        return isCorrect;
    }

    public String getCorrectReply() {
        return correctReply;
    }

    public String getIncorrectReply() {
        return incorrectReply;
    }

    public List<String> getResponse() {
        return response;
    }

    public List<String> getTextAnswers() {
        return textAnswers;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public Integer getInputCharacterLimit() {
        return inputCharacterLimit;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachment() {
        return attachment;
    }

    public float getWeight() {
        return weight;
    }
}
