/*
 * Maps worker progress to an integer percentage and writes it to a mediator LiveData. It gives 0
 * with no state, on failure or on cancellation, 1 while queued or blocked, the reported value
 * while running, and 100 on success.
 */
package app.course.item;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.course.offline.WorkProgress;
import app.course.offline.WorkerProgress;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressStateObserver implements Observer {

    public final MediatorLiveData state;

    public ProgressStateObserver(MediatorLiveData liveData) {
        this.state = liveData;
    }

    @Override
    public final void onChanged(Object progress) {
        MediatorLiveData this_$this_apply = this.state;
        final Integer[] result = new Integer[1];

        Intrinsics.checkNotNullParameter(this_$this_apply, "$this_apply");
        final WorkProgress workProgress = ((WorkerProgress) progress).progress;
        // A missing progress object and a missing state are treated the same and give 0.
        final WorkInfo.State workState = workProgress == null ? null : workProgress.state;

        if (workState == null) {
            result[0] = (0);
        } else {
            switch (workState) {
                case BLOCKED:
                // 1 marks queued work as pending, distinct from the 0 used when there is nothing
                // or the work stopped.
                case ENQUEUED: {
                    result[0] = (1);
                    break;
                }
                case RUNNING: {
                    // The reported progress is cast to int, so any fraction is dropped.
                    result[0] = (workProgress == null
                            ? 0
                            : (int) workProgress.progress);

                    break;
                }
                case SUCCEEDED: {
                    // SUCCEEDED is pinned to 100 whatever the last reported value was.
                    result[0] = (100);
                    break;
                }
                default: {
                    result[0] = (0);
                    break;
                }
            }
        }

        // setValue must run on the main thread, as LiveData observers do.
        this_$this_apply.setValue(result[0]);
    }

}
