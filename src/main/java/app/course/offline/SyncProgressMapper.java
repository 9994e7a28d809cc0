package app.course.offline;

import androidx.work.WorkInfo;

import java.util.List;

/**
 * Like DownloadProgressMapper, but the chosen WorkInfo is converted by the same function
 * SyncAllStatusMapper uses.
 */
public final class SyncProgressMapper<I, O> implements j.c.a.c.a<List<WorkInfo>, WorkerProgress> {
    public final String courseId;

    public SyncProgressMapper(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public final WorkerProgress apply(List<WorkInfo> workList) {
        WorkerProgress workerProgress;
        if (workList.isEmpty()) {
            workerProgress = new WorkerProgress(this.courseId, null);
        } else {
            workerProgress = new WorkerProgress(this.courseId, j.p.a.R0((WorkInfo) d.t.h.B(workList)));
        }
        return workerProgress;
    }
}
