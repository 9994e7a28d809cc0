/*
 * Records the answers that one attempt gave to one question as an attempt id, a question id and a
 * list of response strings, all required to be non-null at construction. Equality and hashing
 * cover those three fields, so two records match only when their lists hold equal strings in the
 * same order.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A question response entity.
 */
public final class QuestionResponseEntity {
    /**
     * The mandatory attempt id.
     */
    public final String attemptId;
    /**
     * The mandatory question id.
     */
    public final String questionId;
    /**
     * The response values.
     */
    public final List<String> responses;

    public QuestionResponseEntity(String attemptId, String questionId, List<String> responses) {
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        // An empty list passes this check and only null is rejected; the list is kept by reference
        // as passed in.
        Intrinsics.checkNotNullParameter(responses, "responses");
        this.attemptId = attemptId;
        this.questionId = questionId;
        this.responses = responses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuestionResponseEntity)) {
            return false;
        }
        QuestionResponseEntity other = (QuestionResponseEntity) o;
        if (!Intrinsics.areEqual(attemptId, other.attemptId)) {
            return false;
        }
        if (!Intrinsics.areEqual(questionId, other.questionId)) {
            return false;
        }
        // List equality is element-wise and order-sensitive, so responses ["a","b"] and ["b","a"]
        // make two records unequal.
        if (!Intrinsics.areEqual(responses, other.responses)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = attemptId.hashCode();
        result = result * 31 + questionId.hashCode();
        result = result * 31 + responses.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "QuestionResponseEntity(attemptId=" + attemptId + ", questionId=" + questionId + ", responses="
                + responses + ')';
    }
}
