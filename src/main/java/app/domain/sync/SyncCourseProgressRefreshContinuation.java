/*
 * Continuation object for the suspending clearSyncNeeded call of SyncCourseProgressUseCase. It
 * carries that call's state across its suspension points.
 */
package app.domain.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.beltezo.app.domain.usecase.sync.SyncCourseProgressUseCase", f = "SyncCourseProgressUseCase.kt", l = {32, 34}, m = "refresh")
public final class SyncCourseProgressRefreshContinuation extends ContinuationImpl {
    // L$0 keeps a value alive across suspension, and label records which point to resume from.
    public Object L$0;
    public Object result;
    public int label;

    public final SyncCourseProgressUseCase useCase;

    public SyncCourseProgressRefreshContinuation(SyncCourseProgressUseCase syncCourseProgressUseCase, Continuation<? super SyncCourseProgressRefreshContinuation> continuation) {
        super((Continuation) continuation);
        this.useCase = syncCourseProgressUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this as a resume, so clearSyncNeeded can tell it apart from a
        // first call before continuing with the stored result.
        this.label |= Integer.MIN_VALUE;
        return SyncCourseProgressUseCase.clearSyncNeeded(this.useCase, null, this);
    }
}
