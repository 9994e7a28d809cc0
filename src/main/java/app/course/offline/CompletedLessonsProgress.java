/*
 * Holds the list of completed lesson identifiers together with the progress, work state, attempt
 * count and message kept by WorkProgress; state and the list are required, message may be null.
 */
package app.course.offline;

import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CompletedLessonsProgress extends WorkProgress {
    public final List<String> completedLessons;

    public CompletedLessonsProgress(float progress, WorkInfo.State state, List<String> completedLessons, int attemptCount, String message) {
        // The null marker only selects the base constructor; the null checks run after the base
        // fields are set.
        super(progress, state, attemptCount, message, null);
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(completedLessons, "completedLessons");
        this.completedLessons = completedLessons;
    }
}
