package app.course.offline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.work.WorkManager;

import com.beltezo.app.domain.type.course.offline.SyncAllStatus;
import com.beltezo.app.domain.workers.DownloadCourseWorker;
import com.beltezo.app.domain.workers.SyncCourseWorker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes work state as LiveData keyed by unique work name or tag, and cancels work. Callers
 * observe the results; nothing here enqueues work.
 */
public final class CourseSyncRepository {
    public final WorkManager workManager;

    public CourseSyncRepository(WorkManager workerManager) {
        Intrinsics.checkNotNullParameter(workerManager, "workerManager");
        this.workManager = workerManager;
    }

    // The work manager under the name the session view model reads (appWorkManager.workerManager).
    public final WorkManager getWorkerManager() {
        return workManager;
    }

    // Returns the latest sync progress of the course's unique sync work as a LiveData instance
    public final LiveData<WorkerProgress> observeSyncProgress(String courseId) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        // The mapper keeps courseId so that a course with no work still yields a WorkerProgress,
        // with null progress.
        LiveData<WorkerProgress> map = Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData(SyncCourseWorker.uniqueWorkName(courseId)), new SyncProgressMapper<>(courseId));
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(this) { transform(it) }");
        return map;
    }
    // Returns the latest download progress of the course's unique download work as a LiveData instance
    public final LiveData<WorkerProgress> observeDownloadProgress(String courseId) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        // Uses the download worker's unique name, which is separate from the sync name for the
        // same course.
        LiveData<WorkerProgress> map = Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData(DownloadCourseWorker.workName(courseId)), new DownloadProgressMapper<>(courseId));
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(this) { transform(it) }");
        return map;
    }

    // Cancels the course's pending download and sync work
    public final void cancelAllWorkByTag(String courseId) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        workManager.cancelUniqueWork(DownloadCourseWorker.workName(courseId));
        workManager.cancelUniqueWork(SyncCourseWorker.uniqueWorkName(courseId));
    }

    public final void cancelAllWork() {
        workManager.cancelAllWork();
    }

    // Returns the sync status of all work tagged for syncing all courses
    public final LiveData<SyncAllStatus> observeSyncAllStatus() {
        // Selected by tag, not by unique name, so every course's sync-all work appears in one
        // status.
        LiveData<SyncAllStatus> map = Transformations.map(workManager.getWorkInfosByTagLiveData(SyncCourseWorker.TAG_SYNC_ALL), new SyncAllStatusMapper<>());
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(this) { transform(it) }");
        return map;
    }
}
