/*
 * Turns worker progress into an offline status for a course that has not been downloaded yet, and
 * writes it to a mediator LiveData. For a course already marked downloaded, and for any report
 * without progress, nothing is written.
 */
package app.course.item;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.course.offline.WorkProgress;
import app.course.offline.WorkerProgress;

import com.beltezo.app.domain.type.course.OfflineCourseStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadStatusObserver implements Observer {

    public final CourseItemViewModel viewModel;

    public final MediatorLiveData state;

    public DownloadStatusObserver(CourseItemViewModel viewModel, MediatorLiveData state) {
        this.viewModel = viewModel;
        this.state = state;
    }

    // Observe for download status
    @Override
    public final void onChanged(Object progress) {
        CourseItemViewModel this$0 = this.viewModel;
        MediatorLiveData $this_apply = this.state;
        final OfflineCourseStatus[] arrOfflineCourseStatus = new OfflineCourseStatus[1];

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        final WorkerProgress workerProgress = (WorkerProgress) progress;
        final WorkProgress workProgress = workerProgress.progress;

        // The course id is logged for every report, including reports that change nothing.
        timber.log.Timber.d(
                Intrinsics.stringPlus(
                "download status changed for ",
                        workerProgress.courseId
                )
        );

        // Courses marked downloaded are skipped, so their status is not set back to DOWNLOADING
        // here.
        if (!this$0.downloaded) {
            if (workProgress != null) {
                // ENQUEUED, BLOCKED and RUNNING give DOWNLOADING. SUCCEEDED gives COMPLETE, FAILED
                // gives ERROR, and CANCELLED gives NOT_STARTED, which returns the course to its
                // not-started status.
                switch (workProgress.state) {
                    case ENQUEUED:
                    case BLOCKED:
                    case RUNNING:
                        arrOfflineCourseStatus[0] = (OfflineCourseStatus.DOWNLOADING);
                        break;

                    case SUCCEEDED:
                        arrOfflineCourseStatus[0] = (OfflineCourseStatus.COMPLETE);
                        break;

                    case FAILED:
                        arrOfflineCourseStatus[0] = (OfflineCourseStatus.ERROR);
                        break;

                    case CANCELLED:
                        arrOfflineCourseStatus[0] = (OfflineCourseStatus.NOT_STARTED);
                        break;

                    default:
                        // The cases above cover every WorkInfo.State, so this is reached only for
                        // a state outside that set.
                        throw new NoWhenBranchMatchedException();
                }

                // setValue must run on the main thread, where LiveData delivers to observers.
                $this_apply.setValue(arrOfflineCourseStatus[0]);
            }
        }
    }
}
