package app.data.repository.course.offline;

/**
 * Carries transmitCall's state between suspensions: the saved request, callback, response, latest
 * result and the label that picks where to resume.
 */
@d.v.j.a.e(c = "com.beltezo.app.data.repository.course.offline.OfflineCourseApiCallRepositoryImpl", f = "OfflineCourseApiCallRepositoryImpl.kt", l = {100, 114}, m = "transmitCall")
public final class TransmitCallContinuation extends d.v.j.a.c {
    public Object callback;
    public int continuationLabel;
    public final OfflineCourseApiCallRepositoryImpl repository;
    public Object request;
    public Object response;
    public Object result;

    public TransmitCallContinuation(OfflineCourseApiCallRepositoryImpl offlineCourseApiCallRepositoryImpl, d.v.d_2<? super TransmitCallContinuation> completion) {
        super((d.v.d_2) completion);
        repository = offlineCourseApiCallRepositoryImpl;
    }

    @Override
    public final Object k(Object obj) {
        result = obj;
        // flag the state machine as being resumed
        continuationLabel |= Integer.MIN_VALUE;
        // Re-enters transmitCall with null request and callback, so a resumed run must take them
        // from this object's fields.
        return OfflineCourseApiCallRepositoryImpl.transmitCall(this.repository, null, null, this);
    }
}
