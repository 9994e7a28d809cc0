/*
 * Immutable value record tying a payload string to an id, an activity id and an attempt id,
 * stamped with a last-modified time. The constructor rejects null for every reference field, so
 * equals, hashCode and toString can use them without null guards. Equality and hash cover all five
 * fields, so two records with the same id but a different time are not equal. The get-prefixed
 * accessors expose the fields to persistence code.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityProfileEntity {
    public final String id;
    public final String activityId;
    public final String attemptId;
    public final String payload;
    public final long lastModifiedTime;

    /**
     * Each checkNotNullParameter call throws at once if its argument is null, reporting the
     * parameter name; lastModifiedTime is a primitive and needs no check.
     */
    public ActivityProfileEntity(String id, String activityId, String attemptId, String payload,
                                 long lastModifiedTime) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.id = id;
        this.activityId = activityId;
        this.attemptId = attemptId;
        this.payload = payload;
        this.lastModifiedTime = lastModifiedTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivityProfileEntity)) return false;
        ActivityProfileEntity that = (ActivityProfileEntity) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.activityId, that.activityId)) return false;
        if (!Intrinsics.areEqual(this.attemptId, that.attemptId)) return false;
        if (!Intrinsics.areEqual(this.payload, that.payload)) return false;
        return this.lastModifiedTime == that.lastModifiedTime;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual multiplier of 31; int overflow
        // simply wraps, and no null guards are needed because the constructor forbids null here.
        int result = id.hashCode();
        result = result * 31 + activityId.hashCode();
        result = result * 31 + attemptId.hashCode();
        result = result * 31 + payload.hashCode();
        result = result * 31 + Long.hashCode(lastModifiedTime);
        return result;
    }

    @Override
    public String toString() {
        return "ActivityProfileEntity(id=" + id +
                ", activityId=" + activityId +
                ", attemptId=" + attemptId +
                ", payload=" + payload +
                ", lastModifiedTime=" + lastModifiedTime + ")";
    }

    // Getters under the names that the Room DAO calls.
    public String getProfileId() {
        // The field is id, but it is exposed under the name getProfileId.
        return id;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAttemptId() {
        return attemptId;
    }

    public String getPayload() {
        return payload;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }
}
