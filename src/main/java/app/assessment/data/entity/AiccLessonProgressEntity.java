/*
 * Immutable snapshot of one lesson attempt's progress: location, status, score, time and suspend
 * data, all kept as strings, plus a numeric timestamp. Every reference field must be non-null, so
 * a caller with no score or suspend data still has to pass some string. Equality and hash cover
 * all eight fields, so two snapshots of the same lesson and attempt taken at different timestamps
 * are distinct values. No accessors are defined; the public final fields are read directly.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AiccLessonProgressEntity {

    public final String lessonId;
    public final String attemptId;
    public final String lessonLocation;
    public final String lessonStatus;
    /**
     * score is a String, so any numeric format is left to the code that writes and reads it;
     * nothing here parses or validates it.
     */
    public final String score;
    /**
     * time is likewise an unparsed string, kept apart from the long timestamp field.
     */
    public final String time;
    public final String suspendData;
    public final long timestamp;

    public AiccLessonProgressEntity(String lessonId, String attemptId, String lessonLocation,
                                    String lessonStatus, String score,
                                    String time, String suspendData, long timestamp) {
        // All seven String arguments are checked in order, and the first null one throws, naming
        // that parameter; timestamp is a primitive.
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(lessonLocation, "lessonLocation");
        Intrinsics.checkNotNullParameter(lessonStatus, "lessonStatus");
        Intrinsics.checkNotNullParameter(score, "score");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(suspendData, "suspendData");
        this.lessonId = lessonId;
        this.attemptId = attemptId;
        this.lessonLocation = lessonLocation;
        this.lessonStatus = lessonStatus;
        this.score = score;
        this.time = time;
        this.suspendData = suspendData;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AiccLessonProgressEntity)) return false;
        AiccLessonProgressEntity that = (AiccLessonProgressEntity) other;
        if (!Intrinsics.areEqual(this.lessonId, that.lessonId)) return false;
        if (!Intrinsics.areEqual(this.attemptId, that.attemptId)) return false;
        if (!Intrinsics.areEqual(this.lessonLocation, that.lessonLocation)) return false;
        if (!Intrinsics.areEqual(this.lessonStatus, that.lessonStatus)) return false;
        if (!Intrinsics.areEqual(this.score, that.score)) return false;
        if (!Intrinsics.areEqual(this.time, that.time)) return false;
        if (!Intrinsics.areEqual(this.suspendData, that.suspendData)) return false;
        // timestamp is compared last with ==, because a primitive long needs no null-safe helper.
        return this.timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        int result = lessonId.hashCode();
        result = result * 31 + attemptId.hashCode();
        result = result * 31 + lessonLocation.hashCode();
        result = result * 31 + lessonStatus.hashCode();
        result = result * 31 + score.hashCode();
        result = result * 31 + time.hashCode();
        result = result * 31 + suspendData.hashCode();
        // Long.hashCode XORs the high 32 bits into the low 32 bits, so timestamps that differ only
        // in their high bits still change the hash.
        result = result * 31 + Long.hashCode(timestamp);
        return result;
    }

    @Override
    public String toString() {
        return "AiccLessonProgressEntity(lessonId=" + lessonId +
                ", attemptId=" + attemptId +
                ", lessonLocation=" + lessonLocation +
                ", lessonStatus=" + lessonStatus +
                ", score=" + score +
                ", time=" + time +
                ", suspendData=" + suspendData +
                ", timestamp=" + timestamp + ")";
    }
}
