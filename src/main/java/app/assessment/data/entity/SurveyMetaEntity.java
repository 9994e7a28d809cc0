/*
 * Immutable survey settings: identity and text fields, five boolean layout and behaviour switches,
 * and a type string. id, courseId, name and type are required. description, introductionMessage
 * and postCompletionMessage may be null; equals compares them with the null-safe areEqual, and
 * hashCode adds 0 for each one that is absent. Equality, hash and toString cover all twelve fields
 * in declaration order, so changing any switch yields a value unequal to the old one. No accessors
 * are defined; callers read the public final fields.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyMetaEntity {

    public final String id;
    public final String courseId;
    public final String name;
    /**
     * First of three optional text fields; each of them accepts null.
     */
    public final String description;
    public final String introductionMessage;
    public final String postCompletionMessage;
    /**
     * First of five independent switches; the class imposes no relation between them, so for
     * instance showNavigation may be false while allowNavigation is true.
     */
    public final boolean isSinglePageLayout;
    public final boolean showNavigation;
    public final boolean allowNavigation;
    public final boolean allowAnswerActions;
    public final boolean allowScoredAnswers;
    /**
     * type comes after the optional fields but is itself required.
     */
    public final String type;

    public SurveyMetaEntity(String id, String courseId, String name, String description,
                            String introductionMessage, String postCompletionMessage,
                            boolean isSinglePageLayout, boolean showNavigation, boolean allowNavigation,
                            boolean allowAnswerActions, boolean allowScoredAnswers, String type) {
        // These four checked arguments are exactly the fields that hashCode dereferences without a
        // null guard; without these checks, hashCode would throw on a null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.courseId = courseId;
        this.name = name;
        this.description = description;
        this.introductionMessage = introductionMessage;
        this.postCompletionMessage = postCompletionMessage;
        this.isSinglePageLayout = isSinglePageLayout;
        this.showNavigation = showNavigation;
        this.allowNavigation = allowNavigation;
        this.allowAnswerActions = allowAnswerActions;
        this.allowScoredAnswers = allowScoredAnswers;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SurveyMetaEntity)) return false;
        SurveyMetaEntity that = (SurveyMetaEntity) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.courseId, that.courseId)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        // areEqual lets a null description match only another null description.
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.introductionMessage, that.introductionMessage)) return false;
        if (!Intrinsics.areEqual(this.postCompletionMessage, that.postCompletionMessage)) return false;
        if (this.isSinglePageLayout != that.isSinglePageLayout) return false;
        if (this.showNavigation != that.showNavigation) return false;
        if (this.allowNavigation != that.allowNavigation) return false;
        if (this.allowAnswerActions != that.allowAnswerActions) return false;
        if (this.allowScoredAnswers != that.allowScoredAnswers) return false;
        // type is compared after the booleans, following declaration order; returning true below
        // means all twelve fields matched.
        if (!Intrinsics.areEqual(this.type, that.type)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = result * 31 + courseId.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + (description == null ? 0 : description.hashCode());
        result = result * 31 + (introductionMessage == null ? 0 : introductionMessage.hashCode());
        result = result * 31 + (postCompletionMessage == null ? 0 : postCompletionMessage.hashCode());
        // Each boolean folds in as 1 or 0; for example, with all five true, each of these steps
        // computes result*31+1.
        result = result * 31 + (isSinglePageLayout ? 1 : 0);
        result = result * 31 + (showNavigation ? 1 : 0);
        result = result * 31 + (allowNavigation ? 1 : 0);
        result = result * 31 + (allowAnswerActions ? 1 : 0);
        result = result * 31 + (allowScoredAnswers ? 1 : 0);
        // type needs no null guard because the constructor rejects null for it.
        result = result * 31 + type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SurveyMetaEntity(id=" + id +
                ", courseId=" + courseId +
                ", name=" + name +
                ", description=" + description +
                ", introductionMessage=" + introductionMessage +
                ", postCompletionMessage=" + postCompletionMessage +
                ", isSinglePageLayout=" + isSinglePageLayout +
                ", showNavigation=" + showNavigation +
                ", allowNavigation=" + allowNavigation +
                ", allowAnswerActions=" + allowAnswerActions +
                ", allowScoredAnswers=" + allowScoredAnswers +
                ", type=" + type + ")";
    }
}
