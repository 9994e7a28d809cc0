/*
 * Turns the WorkInfo list of one course's download work into a WorkerProgress for that course.
 */
package app.course.offline;

import app.ext.AppExtensionsKt;

import androidx.arch.core.util.Function;
import androidx.work.WorkInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DownloadProgressMapper<I, O> implements Function<List<WorkInfo>, WorkerProgress> {
    public final String courseId;

    public DownloadProgressMapper(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public final WorkerProgress apply(List<WorkInfo> list) {
        List<WorkInfo> list2 = list;
        // Only the last entry is converted. An empty list, meaning no work under that name, gives
        // a WorkerProgress whose progress is null but which still carries the course id.
        return list2.isEmpty() ? new WorkerProgress(this.courseId, null) : new WorkerProgress(this.courseId, AppExtensionsKt.toOfflineProgressState((WorkInfo) CollectionsKt.last(list2)));
    }
}
