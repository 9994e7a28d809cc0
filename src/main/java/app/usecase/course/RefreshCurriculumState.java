/*
 * Holds the resume point and saved values of the suspending refreshCurriculum between suspensions.
 * Four state slots keep values across its suspension points, and label records which point to
 * resume at. invokeSuspend stores the incoming result and re-enters refreshCurriculum with this
 * object so the function can continue.
 */
package app.usecase.course;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of RefreshCourseDetailUseCase.refreshCurriculum.
@DebugMetadata(c = "com.beltezo.app.domain.usecase.course.RefreshCourseDetailUseCase", f = "RefreshCourseDetailUseCase.kt", l = {36,
        41, 45, 49}, m = "refreshCurriculum")
public final class RefreshCurriculumState extends ContinuationImpl {

    public Object firstState;
    public Object secondState;
    public Object thirdState;
    public Object fourthState;
    public Object result;

    public int label;
    public final RefreshCourseDetailUseCase owner;

    public RefreshCurriculumState(RefreshCourseDetailUseCase owner, Continuation<? super RefreshCurriculumState> continuation) {
        super((Continuation) continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags that the call is a resume, which refreshCurriculum can detect in
        // order to reuse this object; the remaining bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return RefreshCourseDetailUseCase.refreshCurriculum(owner, null, this);
    }
}
