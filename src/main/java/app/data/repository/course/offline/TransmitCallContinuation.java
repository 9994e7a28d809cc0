/*
 * Keeps the suspended state of OfflineCourseApiCallRepositoryImpl.transmitCall between its two
 * suspension points: the request, the response, the callback and the latest result. On resume it
 * stores the incoming result and enters transmitCall again with itself, and transmitCall reads
 * that state back.
 */
package app.data.repository.course.offline;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.beltezo.app.data.repository.course.offline.OfflineCourseApiCallRepositoryImpl", f = "OfflineCourseApiCallRepositoryImpl.kt", l = {100, 114}, m = "transmitCall")
public final class TransmitCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object callback;
    public int continuationLabel;
    public final OfflineCourseApiCallRepositoryImpl repository;
    public Object request;
    public Object response;
    public Object result;

    public TransmitCallContinuation(OfflineCourseApiCallRepositoryImpl offlineCourseApiCallRepositoryImpl, kotlin.coroutines.Continuation<? super TransmitCallContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        repository = offlineCourseApiCallRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the state machine as being resumed
        continuationLabel |= Integer.MIN_VALUE;
        // transmitCall gets this object as its continuation and takes its progress from
        // continuationLabel and the saved fields, which is why the other two arguments are null.
        return OfflineCourseApiCallRepositoryImpl.transmitCall(this.repository, null, null, this);
    }
}
