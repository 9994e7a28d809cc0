/*
 * Immutable value holding an activity type, attempt activity URL and attempt id, all non-null,
 * with value-based equals, hashCode and toString over the three fields.
 */
package app.data.session;

import kotlin.jvm.internal.Intrinsics;

/** A user's activity in a lesson. */
public final class LastLessonActivity {

    /** The type of a lesson activity. */
    public enum ActivityType {
        /**
         * The only constant, so every instance has type Complete.
         */
        Complete
    }

    /** The type of this activity. */
    public final ActivityType type;

    /** The URL of the attempt activity. */
    public final String attemptActivityUrl;

    /** The id of the attempt. */
    public final String attemptId;

    /**
     * Each argument is checked first, so a null throws before any field is set.
     */
    public LastLessonActivity(ActivityType type, String attemptActivityUrl, String attemptId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(attemptActivityUrl, "attemptActivityUrl");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        this.type = type;
        this.attemptActivityUrl = attemptActivityUrl;
        this.attemptId = attemptId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LastLessonActivity)) return false;
        LastLessonActivity lastLessonActivity = (LastLessonActivity) other;

        // Enum values are singletons, so reference comparison is enough for the type.
        if (this.type != lastLessonActivity.type) return false;
        if (!Intrinsics.areEqual(this.attemptActivityUrl, lastLessonActivity.attemptActivityUrl)) return false;
        if (!Intrinsics.areEqual(this.attemptId, lastLessonActivity.attemptId)) return false;
        return true;
    }

    public int hashCode() {
        // Combines the fields as (type * 31 + url) * 31 + id, with int overflow wrapping; for
        // example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        int n = this.type.hashCode();
        n = n * 31 + this.attemptActivityUrl.hashCode();
        n = n * 31 + this.attemptId.hashCode();
        return n;
    }

    public String toString() {
        return new StringBuilder().append("LastLessonActivity(type=").append(this.type).append(", attemptActivityUrl=").append(this.attemptActivityUrl).append(", attemptId=").append(this.attemptId).append(')').toString();
    }
}
