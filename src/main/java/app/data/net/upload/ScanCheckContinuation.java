/*
 * Coroutine continuation for scanCheck. It keeps that function's saved locals between suspensions
 * and, when resumed, stores the result and calls scanCheck again with itself.
 */
package app.data.net.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.beltezo.app.data.net.upload.FileUploadManagerImpl",
        f = "FileUploadManager.kt",
        l = {133, 134, 135, 139},
        m = "scanCheck"
)
public final class ScanCheckContinuation extends ContinuationImpl {
    public Object result;

    public int resumeState;

    public Object firstState;

    public Object secondState;

    // Besides object slots, one int and two longs are kept, so primitive locals survive a
    // suspension without boxing.
    public int stepIndex;

    public Object thirdState;

    public long savedSize;

    public long savedPosition;

    public final FileUploadManager manager;

    public ScanCheckContinuation(FileUploadManager manager, Continuation<? super ScanCheckContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // The sign bit flags a resumption for scanCheck and leaves the lower bits as they were.
        this.resumeState |= Integer.MIN_VALUE;
        return FileUploadManager.scanCheck(this.manager, null, null, this);
    }
}
