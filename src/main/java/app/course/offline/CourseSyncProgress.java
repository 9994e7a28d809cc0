/*
 * Pairs a course identifier with the progress, work state, attempt count and message kept by
 * WorkProgress.
 */
package app.course.offline;

import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CourseSyncProgress extends WorkProgress {
    public final String courseId;

    public CourseSyncProgress(float progress, WorkInfo.State state, String courseId1, int attemptCount, String message) {
        super(progress, state, attemptCount, message, null);
        Intrinsics.checkNotNullParameter(state, "state");
        // Only state is null-checked, so courseId may be null here.
        this.courseId = courseId1;
    }
}
