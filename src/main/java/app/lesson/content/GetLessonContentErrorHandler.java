/*
 * Reacts to a failure in the lesson content flow by reporting an error and setting the load state
 * to ERROR. invoke receives the flow collector, the error and a continuation, and passes the
 * actual error to emitError, while invokeSuspend passes null. Both post the state with postValue,
 * which can be called off the main thread.
 */
package app.lesson.content;

import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel;

import app.course.lesson.LessonViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel$getLessonContent$4", f = "ApplicationLessonViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetLessonContentErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ApplicationLessonViewModel model;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector collector = (FlowCollector) obj;
        Throwable error = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        ApplicationLessonViewModel model = this.model;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        // throwOnFailure on Unit never throws; it only throws for a failure result.
        ResultKt.throwOnFailure(unit);
        model.emitError(error);
        LessonViewModel.LoadState status = LessonViewModel.LoadState.ERROR;
        Intrinsics.checkNotNullParameter(status, "status");
        // postValue hands the state to the main thread, where observers receive it later, not
        // during this call.
        model.getLoadState().postValue(status);
        return unit;
    }

    public GetLessonContentErrorHandler(ApplicationLessonViewModel applicationLessonViewModel, Continuation<? super GetLessonContentErrorHandler> continuation) {
        // The lambda takes three arguments; no continuation is kept, and the one passed in is
        // ignored.
        super(3, null);
        this.model = applicationLessonViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ApplicationLessonViewModel model = this.model;
        model.emitError(null);
        LessonViewModel.LoadState status = LessonViewModel.LoadState.ERROR;
        Intrinsics.checkNotNullParameter(status, "status");
        model.getLoadState().postValue(status);
        return Unit.INSTANCE;
    }
}
