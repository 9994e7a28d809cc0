/*
 * Holds one option as an immutable value: its id, the questionId it belongs to, a display name, an
 * order, a customFieldValue and a list of courseIds. Only name and customFieldValue may be null,
 * and equals, hashCode and toString treat a null in those two as an ordinary value, printed as
 * "null" by toString.
 */
package app.assessment.data.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionEntity {
    public final String id;
    public final String questionId;
    public final String name;
    public final int order;
    public final String customFieldValue;
    public final List<String> courseIds;

    /**
     * Throws, naming the parameter, before any field is set. courseIds is stored by reference, not
     * copied, so a caller that later changes that list also changes this entity's equals and
     * hashCode results.
     */
    public OptionEntity(String id, String questionId, String name, int order, String customFieldValue, List<String> courseIds) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(courseIds, "courseIds");
        this.id = id;
        this.questionId = questionId;
        this.name = name;
        this.order = order;
        this.customFieldValue = customFieldValue;
        this.courseIds = courseIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptionEntity)) {
            return false;
        }
        OptionEntity other = (OptionEntity) o;
        // areEqual treats two nulls as equal, so two options that both have a null name match on
        // that field.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(questionId, other.questionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (order != other.order) {
            return false;
        }
        if (!Intrinsics.areEqual(customFieldValue, other.customFieldValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(courseIds, other.courseIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as (result + h) * 31, with int overflow wrapping, nulls adding
        // 0, and courseIds added last without a multiply. For id hash 1, questionId hash 2, null
        // name, order 3, null customFieldValue and an empty list (hash 1), the steps give 31,
        // 1023, 31713, 983196, 30479076 and then 30479077.
        int result = id.hashCode() * 31;
        result = (result + questionId.hashCode()) * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + order) * 31;
        result = (result + (customFieldValue != null ? customFieldValue.hashCode() : 0)) * 31;
        return courseIds.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("OptionEntity(id=").append(id).append(", questionId=").append(questionId)
                .append(", name=").append((Object) name).append(", order=").append(order).append(", customFieldValue=")
                .append((Object) customFieldValue).append(", courseIds=").append(courseIds).append(')').toString();
    }
}
