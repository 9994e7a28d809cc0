/*
 * Holds one survey question as an immutable value: the constructor rejects null for id, surveyId,
 * name, type and freeFormInputType, while the free-form character limit, attachment and attachment
 * URL may be null. equals, hashCode and toString all cover the same nine fields in the same order,
 * so two instances built from identical arguments are interchangeable as map keys or in set
 * lookups. Nothing here ties surveyId to a survey or checks that order is unique or non-negative.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A question entity.
 */
public final class QuestionEntity {
    /**
     * The mandatory question id.
     */
    public final String id;
    /**
     * The mandatory id of the survey.
     */
    public final String surveyId;
    /**
     * Question name.
     */
    public final String name;
    /**
     * Question type.
     */
    public final String type;
    /**
     * The free form text-input type.
     */
    public final String freeFormInputType;
    /**
     * The free form text-input maximum number characters.
     */
    public final Integer freeFormInputCharacterLimit;
    /**
     * The optional attachment.
     */
    public final String attachment;
    /**
     * The attachment Url if any.
     */
    public final String attachmentUrl;
    /**
     * Question sort order.
     */
    public final int order;

    /**
     * The checks run before any field is assigned, so a null mandatory argument throws and no
     * half-built instance escapes; a null limit, attachment or URL is stored as given.
     */
    public QuestionEntity(String id, String surveyId, String name, String type, String freeFormInputType,
            Integer freeFormInputCharacterLimit, String attachment, String attachmentUrl, int order) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(freeFormInputType, "freeFormInputType");
        this.id = id;
        this.surveyId = surveyId;
        this.name = name;
        this.type = type;
        this.freeFormInputType = freeFormInputType;
        this.freeFormInputCharacterLimit = freeFormInputCharacterLimit;
        this.attachment = attachment;
        this.attachmentUrl = attachmentUrl;
        this.order = order;
    }

    /**
     * Compares fields pairwise with a null-safe equality and stops at the first mismatch, with
     * order compared last as a primitive; boxed limits compare by value, so two distinct Integer
     * objects holding 500 are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuestionEntity)) {
            return false;
        }
        QuestionEntity other = (QuestionEntity) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(surveyId, other.surveyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(freeFormInputType, other.freeFormInputType)) {
            return false;
        }
        if (!Intrinsics.areEqual(freeFormInputCharacterLimit, other.freeFormInputCharacterLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(attachment, other.attachment)) {
            return false;
        }
        if (!Intrinsics.areEqual(attachmentUrl, other.attachmentUrl)) {
            return false;
        }
        return order == other.order;
    }

    @Override
    public int hashCode() {
        // Starts from id, which is safe to dereference because the constructor forbids null; each
        // later field is folded in as result * 31 + fieldHash, with 0 for a null nullable field,
        // so two fields hashing to 1 and 2 give 1 * 31 + 2 = 33, and int overflow simply wraps.
        int result = id.hashCode();
        result = result * 31 + surveyId.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + type.hashCode();
        result = result * 31 + freeFormInputType.hashCode();
        result = result * 31 + (freeFormInputCharacterLimit == null ? 0 : freeFormInputCharacterLimit.hashCode());
        result = result * 31 + (attachment == null ? 0 : attachment.hashCode());
        result = result * 31 + (attachmentUrl == null ? 0 : attachmentUrl.hashCode());
        result = result * 31 + Integer.hashCode(order);
        return result;
    }

    @Override
    public String toString() {
        return "QuestionEntity(id=" + id + ", surveyId=" + surveyId + ", name=" + name + ", type=" + type
                + ", freeFormInputType=" + freeFormInputType + ", freeFormInputCharacterLimit="
                + freeFormInputCharacterLimit + ", attachment=" + attachment + ", attachmentUrl=" + attachmentUrl
                + ", order=" + order + ')';
    }
}
