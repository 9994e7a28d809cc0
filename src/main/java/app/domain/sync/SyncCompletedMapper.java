/*
 * Maps a sync-all status to its in-progress flag and returns it as the function's result.
 */
package app.domain.sync;

import androidx.arch.core.util.Function;

import com.beltezo.app.domain.type.course.offline.SyncAllStatus;

public final class SyncCompletedMapper<I, O> implements Function {
    @Override
    public final Object apply(Object value) {
        return ((SyncAllStatus) value).isSyncAllInProgress();
    }
}
