/*
 * Immutable pair of texts for a lesson attempt, a label and a value. Equality, hashing and the
 * string form all cover both.
 */
package app.course.chapter;

import kotlin.jvm.internal.Intrinsics;

public final class LessonItemAttempt {
    public final String attemptLabelText;
    public final String attemptText;

    /**
     * Both texts must be non-null, which lets hashCode call them without null checks.
     */
    public LessonItemAttempt(String attemptLabelText, String attemptText) {
        Intrinsics.checkNotNullParameter(attemptLabelText, "attemptLabelText");
        Intrinsics.checkNotNullParameter(attemptText, "attemptText");
        this.attemptLabelText = attemptLabelText;
        this.attemptText = attemptText;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LessonItemAttempt)) {
            return false;
        }
        LessonItemAttempt lessonItemAttempt = (LessonItemAttempt) obj;
        // Equal only when the label and the text both match.
        if (!Intrinsics.areEqual(this.attemptLabelText, lessonItemAttempt.attemptLabelText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attemptText, lessonItemAttempt.attemptText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is label * 31 + text, so swapping the two strings changes the hash.
        return this.attemptText.hashCode() + (this.attemptLabelText.hashCode() * 31);
    }

    public String toString() {
        return new StringBuilder("LessonItemAttempt(attemptLabelText=").append(this.attemptLabelText)
                .append(", attemptText=").append(this.attemptText).append(')').toString();
    }
}
