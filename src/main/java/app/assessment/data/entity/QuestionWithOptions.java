/*
 * Pairs one AssessmentQuestionEntity with its list of AssessmentOptionEntity values, both required
 * non-null; equality, hashing and toString delegate to those two members, so the pair only behaves
 * as a value if the member types do.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QuestionWithOptions {
    public final AssessmentQuestionEntity questionEntity;
    public final List<AssessmentOptionEntity> optionEntities;

    public QuestionWithOptions(AssessmentQuestionEntity questionEntity, List<AssessmentOptionEntity> optionEntities) {
        Intrinsics.checkNotNullParameter(questionEntity, "questionEntity");
        Intrinsics.checkNotNullParameter(optionEntities, "optionEntities");
        this.questionEntity = questionEntity;
        this.optionEntities = optionEntities;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuestionWithOptions)) {
            return false;
        }
        QuestionWithOptions other = (QuestionWithOptions) o;
        if (!Intrinsics.areEqual(questionEntity, other.questionEntity)) {
            return false;
        }
        // Option lists compare in order, so the same options in a different sequence make the pair
        // unequal.
        if (!Intrinsics.areEqual(optionEntities, other.optionEntities)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = questionEntity.hashCode();
        // Combines the question hash with the list hash as question * 31 + options; an empty
        // option list contributes the list hash of 1.
        result = result * 31 + optionEntities.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "QuestionWithOptions(questionEntity=" + questionEntity + ", optionEntities=" + optionEntities + ')';
    }
}
