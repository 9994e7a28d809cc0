/*
 * Base for the progress snapshots: holds the fraction done, WorkManager state, attempt count and
 * an optional message, all set once.
 */
package app.course.offline;

import androidx.work.WorkInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WorkProgress {
    public final int attemptCount;
    public final String message;
    public final float progress;
    public final WorkInfo.State state;

    /**
     * The marker argument is not read; it only gives subclasses a distinct constructor to call.
     */
    public WorkProgress(float progress1, WorkInfo.State state1, int attemptCount1, String message1, DefaultConstructorMarker defaultConstructorMarker) {
        this.progress = progress1;
        this.state = state1;
        this.attemptCount = attemptCount1;
        this.message = message1;
    }
}
