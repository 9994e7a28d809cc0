/*
 * Holds the suspended state used by UserProfileModel.prepareAvatar, keeping savedState, savedFlow
 * and savedCount alongside label and result across a suspension. On resumption invokeSuspend
 * stores the delivered result, sets the sign bit of label (-2147483648 is Integer.MIN_VALUE), and
 * calls prepareAvatar again with this object. The annotation names prepareDrawable for debugging
 * tools.
 */
package app.drawer.icon;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.beltezo.app.presentation.drawer.UserProfileModel",
        f = "UserProfileModel.kt",
        l = {58},
        m = "prepareDrawable"
)
public final class UserProfilePrepareContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedState;
    public Object savedFlow;
    public int savedCount;
    public final UserProfileModel model;

    public UserProfilePrepareContinuation(UserProfileModel model, Continuation<? super UserProfilePrepareContinuation> completion) {
        super((Continuation) completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= -2147483648;
        return UserProfileModel.prepareAvatar(this.model, this);
    }
}
