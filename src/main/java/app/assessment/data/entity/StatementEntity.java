/*
 * Immutable record of one statement: an id, the attempt it belongs to, a verb, a payload string
 * and a creation time. The constructor requires all four reference fields, so equals, hashCode and
 * toString use them without null guards. Equality spans every field. The get-prefixed accessors
 * expose the fields, with id surfacing as getStatementId.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class StatementEntity {

    public final String id;
    public final String attemptId;
    public final String verb;
    public final String payload;
    public final long createdTime;

    public StatementEntity(String id, String attemptId, String verb, String payload,
                           long createdTime) {
        // The checks run in parameter order and throw on the first null, naming it; createdTime is
        // a primitive and is not checked.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(verb, "verb");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.id = id;
        this.attemptId = attemptId;
        this.verb = verb;
        this.payload = payload;
        this.createdTime = createdTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatementEntity)) return false;
        StatementEntity that = (StatementEntity) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.attemptId, that.attemptId)) return false;
        if (!Intrinsics.areEqual(this.verb, that.verb)) return false;
        if (!Intrinsics.areEqual(this.payload, that.payload)) return false;
        // createdTime is compared last, so two statements with equal ids but different creation
        // times are not equal.
        return this.createdTime == that.createdTime;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = result * 31 + attemptId.hashCode();
        result = result * 31 + verb.hashCode();
        result = result * 31 + payload.hashCode();
        result = result * 31 + Long.hashCode(createdTime);
        return result;
    }

    @Override
    public String toString() {
        return "StatementEntity(id=" + id +
                ", attemptId=" + attemptId +
                ", verb=" + verb +
                ", payload=" + payload +
                ", createdTime=" + createdTime + ")";
    }

    // Getters under the names that the Room DAO calls.
    public String getStatementId() {
        // The field is id, but it is exposed under the name getStatementId.
        return id;
    }

    public String getAttemptId() {
        return attemptId;
    }

    public String getVerb() {
        return verb;
    }

    public String getPayload() {
        return payload;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
