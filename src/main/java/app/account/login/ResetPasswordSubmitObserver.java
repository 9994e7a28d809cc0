/*
 * Whenever the password-empty value changes, recomputes a combined flag into the target
 * MediatorLiveData, reading the current retype-empty value from the view model.
 */
package app.account.login;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.account.login.ResetPasswordViewModel;

public final class ResetPasswordSubmitObserver implements Observer<Boolean> {
    public final MediatorLiveData<Boolean> target;
    public final ResetPasswordViewModel viewModel;

    public ResetPasswordSubmitObserver(MediatorLiveData<Boolean> target, ResetPasswordViewModel viewModel) {
        this.target = target;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Boolean passwordEmpty) {
        boolean result;
        // The result is false only when both fields are empty. A null retype-empty counts as not
        // empty, so an empty password with an unknown retype state gives true.
        if (passwordEmpty) {
            Boolean retypeEmpty = viewModel.retypeEmpty.getValue();
            if (retypeEmpty == null ? Boolean.FALSE : retypeEmpty) {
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
