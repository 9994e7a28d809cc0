/*
 * Turns the WorkInfo list of one course's unique sync work into a WorkerProgress that carries a
 * CourseSyncProgress.
 */
package app.course.offline;

import app.ext.AppExtensionsKt;

import androidx.arch.core.util.Function;
import androidx.work.WorkInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SyncProgressMapper<I, O> implements Function<List<WorkInfo>, WorkerProgress> {
    public final String courseId;

    public SyncProgressMapper(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public final WorkerProgress apply(List<WorkInfo> workList) {
        WorkerProgress workerProgress;
        // No work under the name yet, or none any more, is reported as progress null, not as an
        // error.
        if (workList.isEmpty()) {
            workerProgress = new WorkerProgress(this.courseId, null);
        } else {
            // Only the last WorkInfo in the list is converted, so any earlier entries under the
            // same name are ignored.
            workerProgress = new WorkerProgress(this.courseId, AppExtensionsKt.toCourseInfoState((WorkInfo) CollectionsKt.last(workList)));
        }
        return workerProgress;
    }
}
