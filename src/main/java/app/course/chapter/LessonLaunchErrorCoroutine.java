/*
 * Suspend function of three arguments that disables the launch button of a lesson item. Both
 * invoke and invokeSuspend post false to the item's buttonEnabled. Of the three invoke arguments,
 * only the third, a continuation, is read.
 */
package app.course.chapter;

import com.beltezo.app.presentation.course.detail.CourseChapterViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.beltezo.app.presentation.course.detail.CourseChapterViewModel$prepareForLessonLaunch$5", f = "CourseChapterViewModel.kt", l = {}, m = "invokeSuspend")
public final class LessonLaunchErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final CourseChapterViewModel.LessonDetailParameters state;

    public LessonLaunchErrorCoroutine(CourseChapterViewModel.LessonDetailParameters state, Continuation<? super LessonLaunchErrorCoroutine> continuation) {
        super(3, null);
        this.state = state;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Continuation continuation = (Continuation) p3;
        CourseChapterViewModel.LessonDetailParameters state = this.state;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // postValue may be called off the main thread. Observers get false once the posted task
        // runs there, and two posts made before then deliver only the latest.
        state.lessonItemViewModel.buttonEnabled.postValue(Boolean.FALSE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown, and the button flag is left unchanged.
        ResultKt.throwOnFailure(result);
        this.state.lessonItemViewModel.buttonEnabled.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
