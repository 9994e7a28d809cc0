/*
 * Suspend lambda of arity three used on a flow's error path. invoke receives the collector, the
 * thrown error and a continuation, passes the error to the view model's handleError and returns
 * Unit.
 */
package app.account.login;

import kotlin.ResultKt;

import com.beltezo.app.presentation.account.login.LmsUrlViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(
        c = "com.beltezo.app.presentation.account.login.LmsUrlViewModel$onButtonClick$2",
        f = "LmsUrlViewModel.kt",
        l = {},
        m = "invokeSuspend"
)

public final class LmsUrlErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final LmsUrlViewModel viewModel;

    public LmsUrlErrorHandler(LmsUrlViewModel lmsUrlViewModel, Continuation<? super LmsUrlErrorHandler> continuationObject) {
        // The arity of 3 matches the three arguments of invoke; the continuation given to the
        // constructor is not passed on.
        super(3, null);
        this.viewModel = lmsUrlViewModel;
    }

    @Override
    public Object invoke(Object object, Object object2, Object obj) {
        FlowCollector collector = (FlowCollector) object;
        Throwable th = (Throwable) object2;
        Continuation valueContinuation = (Continuation) obj;
        LmsUrlViewModel lmsUrlViewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        // Unit is not a failure result, so this check never throws here.
        ResultKt.throwOnFailure(unit);
        lmsUrlViewModel.handleError(th);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // On this resumption path a failure result is rethrown; otherwise handleError receives
        // null, because this object stores no throwable.
        ResultKt.throwOnFailure(object);
        this.viewModel.handleError(null);
        return Unit.INSTANCE;
    }
}
