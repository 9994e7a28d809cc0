/*
 * Turns worker progress reports into one integer percentage and stores it in a mediator LiveData.
 * No state, failure or cancellation give 0, queued or blocked work gives 1, running work gives its
 * reported value, and success gives 100.
 */
package app.course.item;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.course.offline.WorkProgress;
import app.course.offline.WorkerProgress;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressObserver implements Observer {

    public final MediatorLiveData state;

    public DownloadProgressObserver(MediatorLiveData liveData) {
        this.state = liveData;
    }

    @Override
    public final void onChanged(Object progress) {
        MediatorLiveData this_$this_apply = this.state;
        final Integer[] result = new Integer[1];

        Intrinsics.checkNotNullParameter(this_$this_apply, "$this_apply");
        final WorkProgress workProgress = ((WorkerProgress) progress).progress;
        final WorkInfo.State workState = workProgress == null ? null : workProgress.state;

        // A report with no progress, or progress without a state, counts as 0.
        if (workState == null) {
            result[0] = (0);
        } else {
            switch (workState) {
                case BLOCKED:
                // Queued or blocked work maps to 1, which keeps it apart from the 0 used for no
                // work, failure and cancellation.
                case ENQUEUED: {
                    result[0] = (1);
                    break;
                }
                case RUNNING: {
                    // Running work shows its reported progress cast to int, which drops any
                    // fraction.
                    result[0] = (workProgress == null
                            ? 0
                            : (int) workProgress.progress);

                    break;
                }
                case SUCCEEDED: {
                    // Success always shows 100, whatever progress the worker last reported.
                    result[0] = (100);
                    break;
                }
                default: {
                    // FAILED and CANCELLED fall here and show 0.
                    result[0] = (0);
                    break;
                }
            }
        }

        // setValue must run on the main thread, which is where LiveData delivers values to
        // observers.
        this_$this_apply.setValue(result[0]);
    }

}
