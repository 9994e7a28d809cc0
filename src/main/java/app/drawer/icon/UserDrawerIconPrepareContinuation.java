/*
 * Holds the suspended state of UserDrawerIconModel.prepareDrawable, keeping label, result and
 * savedState across a suspension. On resumption invokeSuspend stores the delivered result, sets
 * the sign bit of label, and calls prepareDrawable again with this object, which carries the
 * model. The annotation records class, file and method names for coroutine debugging tools.
 */
package app.drawer.icon;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.beltezo.app.presentation.drawer.UserDrawerIconModel",
        f = "UserDrawerIconModel.kt",
        l = {75},
        m = "prepareDrawable"
)
public final class UserDrawerIconPrepareContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedState;
    public final UserDrawerIconModel model;

    public UserDrawerIconPrepareContinuation(UserDrawerIconModel model, Continuation<? super UserDrawerIconPrepareContinuation> completion) {
        super((Continuation) completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return UserDrawerIconModel.prepareDrawable(this.model, this);
    }
}
