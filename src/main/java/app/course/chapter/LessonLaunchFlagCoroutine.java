/*
 * Suspend function of two arguments that enables the launch button of a lesson item by posting
 * true to its buttonEnabled. It is the counterpart of the error step, which posts false. Its first
 * argument is not read. create builds a fresh instance from the same parameters and does not store
 * the value it is given.
 */
package app.course.chapter;

import com.beltezo.app.presentation.course.detail.CourseChapterViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.beltezo.app.presentation.course.detail.CourseChapterViewModel$prepareForLessonLaunch$4", f = "CourseChapterViewModel.kt", l = {}, m = "invokeSuspend")
public final class LessonLaunchFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CourseChapterViewModel.LessonDetailParameters state;

    public LessonLaunchFlagCoroutine(CourseChapterViewModel.LessonDetailParameters state, Continuation<? super LessonLaunchFlagCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The create argument is dropped, so invokeSuspend works only from the saved parameters.
        return (Continuation<Unit>) (Continuation) new LessonLaunchFlagCoroutine(this.state, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation continuation = (Continuation) p2;
        CourseChapterViewModel.LessonDetailParameters state = this.state;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // When this step and the error step both post, the value posted last decides whether the
        // button ends up enabled.
        state.lessonItemViewModel.buttonEnabled.postValue(Boolean.TRUE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the flag is posted.
        ResultKt.throwOnFailure(result);
        this.state.lessonItemViewModel.buttonEnabled.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
