/*
 * Observer that recomputes an enabled flag each time its source Boolean changes, combining the new
 * value with the view model's username colour state and writing the result into a
 * MediatorLiveData.
 */
package app.account.login;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.account.login.ForgotPasswordViewModel;

public final class ForgotPasswordEnabledObserver implements Observer<Boolean> {
    public final MediatorLiveData enabledState;
    public final ForgotPasswordViewModel viewModel;

    public ForgotPasswordEnabledObserver(MediatorLiveData enabledState, ForgotPasswordViewModel forgotPasswordViewModel) {
        this.enabledState = enabledState;
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public final void onChanged(Boolean bool) {
        MutableLiveData mutableLiveData = this.enabledState;
        ForgotPasswordViewModel forgotPasswordViewModel = this.viewModel;
        Boolean bool2 = bool;
        // The result is false only when the input is true and useDefaultUsernameColor is true. A
        // null colour counts as false, so input true with a null colour gives true. A null input
        // throws NullPointerException on unboxing.
        mutableLiveData.setValue(!bool2 || !(forgotPasswordViewModel.useDefaultUsernameColor.getValue() != null ? forgotPasswordViewModel.useDefaultUsernameColor.getValue().booleanValue() : false));
    }
}
