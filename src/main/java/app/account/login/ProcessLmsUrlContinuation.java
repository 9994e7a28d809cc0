/*
 * Coroutine state object for a suspending view-model call. The spilled fields keep local values
 * across suspension points, and coroutineLabel records where to resume. invokeSuspend re-enters
 * submitLmsUrl with this object as its continuation.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.LmsUrlViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.beltezo.app.presentation.account.login.LmsUrlViewModel",
        f = "LmsUrlViewModel.kt",
        l = {64, 65, 69, 70, 74},
        m = "processLmsUrlAndBrand"
)

public final class ProcessLmsUrlContinuation extends ContinuationImpl {
    public Object spilledUrl;
    public Object spilledDomain;
    public Object spilledBrand;
    public Object spilledResult;
    public int coroutineLabel;
    public final LmsUrlViewModel viewModel;

    public ProcessLmsUrlContinuation(LmsUrlViewModel lmsUrlViewModel, Continuation<? super ProcessLmsUrlContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = lmsUrlViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value or failure so the re-entered call can read it.
        this.spilledResult = obj;
        // Setting the sign bit marks the label so that the re-entered call treats this as a
        // resumption, not a fresh start. For example, label 2 becomes Integer.MIN_VALUE | 2.
        this.coroutineLabel |= Integer.MIN_VALUE;
        return this.viewModel.submitLmsUrl(null, this);
    }
}
