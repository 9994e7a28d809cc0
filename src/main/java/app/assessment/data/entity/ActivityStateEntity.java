/*
 * Immutable record of a state payload keyed by id, activity, an optional registration, attempt and
 * agent, with a last-modified time. registrationId is the one reference field allowed to be null:
 * the constructor skips its check, equals compares it with the null-safe areEqual, and hashCode
 * folds it in as 0 when absent. All seven fields take part in equality, hash and toString. The
 * get-prefixed accessors expose them, with id surfacing as getStateId.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStateEntity {

    public final String id;
    public final String activityId;
    public final String registrationId;
    public final String attemptId;
    public final String agent;
    public final String payload;
    public final long lastModifiedTime;

    public ActivityStateEntity(String id, String activityId, String registrationId, String attemptId,
                               String agent, String payload,
                               long lastModifiedTime) {
        // There is no check for registrationId, so a state without a registration can be built;
        // every other reference argument must be non-null or construction throws.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(agent, "agent");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.id = id;
        this.activityId = activityId;
        this.registrationId = registrationId;
        this.attemptId = attemptId;
        this.agent = agent;
        this.payload = payload;
        this.lastModifiedTime = lastModifiedTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivityStateEntity)) return false;
        ActivityStateEntity that = (ActivityStateEntity) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.activityId, that.activityId)) return false;
        // areEqual treats two nulls as equal, so two states that both lack a registration still
        // match on this field.
        if (!Intrinsics.areEqual(this.registrationId, that.registrationId)) return false;
        if (!Intrinsics.areEqual(this.attemptId, that.attemptId)) return false;
        if (!Intrinsics.areEqual(this.agent, that.agent)) return false;
        if (!Intrinsics.areEqual(this.payload, that.payload)) return false;
        return this.lastModifiedTime == that.lastModifiedTime;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = result * 31 + activityId.hashCode();
        // Example: a null registrationId adds 0, so at this step the running value just becomes
        // result*31.
        result = result * 31 + (registrationId == null ? 0 : registrationId.hashCode());
        result = result * 31 + attemptId.hashCode();
        result = result * 31 + agent.hashCode();
        result = result * 31 + payload.hashCode();
        result = result * 31 + Long.hashCode(lastModifiedTime);
        return result;
    }

    @Override
    public String toString() {
        return "ActivityStateEntity(id=" + id +
                ", activityId=" + activityId +
                ", registrationId=" + registrationId +
                ", attemptId=" + attemptId +
                ", agent=" + agent +
                ", payload=" + payload +
                ", lastModifiedTime=" + lastModifiedTime + ")";
    }

    // Getters under the names that the Room DAO calls.
    public String getStateId() {
        // The field is id, but it is exposed under the name getStateId.
        return id;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getAttemptId() {
        return attemptId;
    }

    public String getAgent() {
        return agent;
    }

    public String getPayload() {
        return payload;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }
}
