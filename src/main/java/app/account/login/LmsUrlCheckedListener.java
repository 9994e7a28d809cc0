/*
 * On every toggle, saves the switch's checked state as a boolean under a fixed key, in the
 * preferences of the repository behind the fragment's save-URL use case.
 */
package app.account.login;

import android.widget.CompoundButton;

import app.data.repository.device.DeviceIdStore;

import com.beltezo.app.presentation.account.login.LmsUrlFragment;

public final class LmsUrlCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LmsUrlFragment lmsUrlFragment;

    public LmsUrlCheckedListener(LmsUrlFragment lmsUrlFragment) {
        this.lmsUrlFragment = lmsUrlFragment;
    }

    /**
     * The repository is cast to DeviceIdStore, so any other implementation fails with a
     * ClassCastException.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((DeviceIdStore) lmsUrlFragment.getViewModel().getSaveLmsUrlUseCase().lmsUrlRepository).preferences
                .putBoolean(
                        "6b6a65b6-f1d6-4b97-a52a-7ff1d6c295db",
                        isChecked
                );
    }
}
