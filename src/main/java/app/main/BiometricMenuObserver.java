/*
 * Refreshes the biometric menu item whenever the observed value changes. It installs the
 * activity's shared biometric switch as the item's action view, checked to match the view model's
 * biometricEnabled flag. It also sets the item title from the UseFingerprint term, with a string
 * resource fallback.
 */
package app.main;

import android.view.MenuItem;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.learn.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class BiometricMenuObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Map map = (Map) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        MenuItem findItem = mainActivity.getNavBinding().navigationView.getMenu().findItem(R.id.nav_biometric);
        // The item may be missing from the menu, and then nothing is updated.
        if (findItem != null) {
            SwitchMaterial biometricSwitch = mainActivity.getBiometricSwitch();
            // The previous listener is removed and the checked state is set before the new listener
            // is attached, so this sync does not trigger either of them.
            biometricSwitch.setOnCheckedChangeListener(null);
            biometricSwitch.setChecked(mainActivity.getViewModel().biometricEnabled);
            // A fresh BiometricSwitchListener is attached each time, so later user toggles go to
            // its dialog or credential-clearing paths.
            biometricSwitch.setOnCheckedChangeListener(new BiometricSwitchListener(mainActivity));
            findItem.setActionView(biometricSwitch);
            findItem.setTitle(mainActivity.getViewModel().getTerm("UseFingerprint", R.string.action_use_fingerprint));
        }
    }

    public BiometricMenuObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
