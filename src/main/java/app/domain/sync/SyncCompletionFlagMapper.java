/*
 * Turns each sync-all status into LiveData. The LiveData carries the status only for a completed
 * sync that the history source has flagged, and is empty otherwise.
 */
package app.domain.sync;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import app.data.repository.course.offline.OfflineCourseRepository;

import com.beltezo.app.domain.type.course.offline.SyncAllStatus;

public final class SyncCompletionFlagMapper<I, O> implements Function {
    public final CourseSyncDependencies syncDependencies;

    public SyncCompletionFlagMapper(CourseSyncDependencies courseSyncDependencies) {
        this.syncDependencies = courseSyncDependencies;
    }

    @Override
    public Object apply(Object value) {
        MutableLiveData mutableLiveData;
        // The history source must be an OfflineCourseRepository, because the flag is read from its
        // data storage.
        SyncAllStatus syncAllStatus = (SyncAllStatus) value;
        // Emit a completed status only once: the stored flag is cleared after it is read
        if (syncAllStatus.isCompleted() && ((OfflineCourseRepository) this.syncDependencies.courseSyncHistoryRepository).dataStorage.getBoolean("3ca529eb-cc28-437f-9754-d47cffd669b6", false)) {
            ((OfflineCourseRepository) this.syncDependencies.courseSyncHistoryRepository).dataStorage.remove("3ca529eb-cc28-437f-9754-d47cffd669b6");
            // For example, with the flag set, the first completed status yields LiveData holding
            // that status. A second completed status then yields empty LiveData until the flag is
            // set again.
            mutableLiveData = new MutableLiveData<>(syncAllStatus);
        } else {
            // An empty MutableLiveData holds no value, so observers receive nothing for an
            // in-progress status or when the flag is absent.
            mutableLiveData = new MutableLiveData<>();
        }
        return mutableLiveData;
    }
}
