/*
 * Turns worker progress into an offline status for a course that is already downloaded, and writes
 * it to a mediator LiveData. It is the counterpart of DownloadStatusObserver, which handles
 * courses not yet downloaded.
 */
package app.course.item;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.course.offline.WorkProgress;
import app.course.offline.WorkerProgress;

import com.beltezo.app.domain.type.course.OfflineCourseStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStatusObserver implements Observer {

    public final CourseItemViewModel viewModel;

    public final MediatorLiveData state;

    public SyncStatusObserver(CourseItemViewModel viewModel, MediatorLiveData state) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final void onChanged(Object progress) {
        CourseItemViewModel this$0 = this.viewModel;
        MediatorLiveData $this_apply = this.state;
        final OfflineCourseStatus[] result = new OfflineCourseStatus[1];

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");

        // Only downloaded courses are handled; for other courses, and for reports without
        // progress, nothing is written.
        if (this$0.downloaded) {
            final WorkProgress workProgress = ((WorkerProgress) progress).progress;
            if (workProgress != null) {
                // ENQUEUED, BLOCKED and RUNNING give SYNCING. SUCCEEDED gives COMPLETE, CANCELLED
                // gives SYNC_NEEDED, and FAILED gives SYNC_FAILED.
                switch (workProgress.state) {
                    case ENQUEUED:
                    case BLOCKED:
                    case RUNNING:
                        result[0] = OfflineCourseStatus.SYNCING;
                        break;

                    case SUCCEEDED:
                        result[0] = OfflineCourseStatus.COMPLETE;
                        break;

                    case CANCELLED:
                        result[0] = OfflineCourseStatus.SYNC_NEEDED;
                        break;

                    case FAILED:
                        result[0] = OfflineCourseStatus.SYNC_FAILED;
                        break;

                    default:
                        // Every WorkInfo.State is handled above, so this throws only for a state
                        // outside that set.
                        throw new NoWhenBranchMatchedException();
                }

                // setValue must run on the main thread, where LiveData delivers to observers.
                $this_apply.setValue(result[0]);
            }
        }
    }
}
