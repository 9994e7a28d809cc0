/*
 * Whenever the retype-empty value changes, recomputes a combined flag into the target
 * MediatorLiveData, reading the current password-empty value from the view model.
 */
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
    public final void onChanged(Boolean retypeEmpty) {
        boolean result;
        // The result is false only when both fields are empty. A null password-empty counts as not
        // empty, so an empty retype field with an unknown password state gives true.
        if (retypeEmpty) {
            Boolean passwordEmpty = viewModel.passwordEmpty.getValue();
            if (passwordEmpty == null ? Boolean.FALSE : passwordEmpty) {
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
