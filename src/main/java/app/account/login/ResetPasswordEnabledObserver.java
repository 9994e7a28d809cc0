package app.account.login;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.account.login.ResetPasswordViewModel;

public final class ResetPasswordEnabledObserver implements Observer<Boolean> {
    public final MediatorLiveData<Boolean> target;
    public final ResetPasswordViewModel viewModel;

    public ResetPasswordEnabledObserver(MediatorLiveData<Boolean> target, ResetPasswordViewModel viewModel) {
        this.target = target;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Boolean valid) {
        boolean result;
        if (valid) {
            Boolean empty = viewModel.passwordEmpty.getValue();
            if (empty == null ? Boolean.FALSE : empty) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        target.setValue(result);
    }
}
