/*
 * Coroutine continuation for createFileClaim. It keeps that function's saved locals in its object
 * slots between suspensions and, when resumed, records the result and calls createFileClaim again
 * with itself.
 */
package app.data.net.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.beltezo.app.data.net.upload.FileUploadManagerImpl",
        f = "FileUploadManager.kt",
        l = {114, 115, 119},
        m = "createFileClaim"
)
public final class CreateFileClaimContinuation extends ContinuationImpl {
    public Object result;

    public int resumeState;

    public Object firstState;

    public Object secondState;

    public Object thirdState;

    public final FileUploadManager manager;

    public CreateFileClaimContinuation(FileUploadManager manager, Continuation<? super CreateFileClaimContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Setting the sign bit leaves the lower bits unchanged and flags this object as a
        // resumption when createFileClaim is entered again.
        this.resumeState |= Integer.MIN_VALUE;
        return FileUploadManager.createFileClaim(this.manager, null, null, null, this);
    }
}
