/*
 * Function that maps a worker progress value to an Integer. A missing progress becomes 0;
 * otherwise the progress number is narrowed to int.
 */
package app.course.chapter;

import androidx.arch.core.util.Function;

import app.course.offline.WorkProgress;
import app.course.offline.WorkerProgress;

public final class ProgressMapper<I, O> implements Function {
    @Override
    public final Object apply(Object it) {
        long value;
        WorkProgress progress = ((WorkerProgress) it).progress;
        if (progress == null) {
            value = 0;
        } else {
            value = (long) progress.progress;
        }
        return Integer.valueOf((int) value);
    }
}
