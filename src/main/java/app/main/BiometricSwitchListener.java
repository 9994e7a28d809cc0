/*
 * Responds to the user toggling the biometric switch. Switching on opens a LogoutDialogFragment
 * with fingerprint wording; switching off clears stored credentials through the view model's
 * biometric helper.
 */
package app.main;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;
import com.beltezo.app.presentation.account.logout.LogoutDialogParams;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (z) {
            // Four terms are fetched, each with a string resource fallback: the UseFingerprint
            // title, the prompt message, the Logout action and the Cancel action, in the order
            // LogoutDialogParams takes them.
            LogoutDialogParams logoutDialogParams = new LogoutDialogParams(mainActivity.getViewModel().getTerm("UseFingerprint", R.string.action_use_fingerprint), mainActivity.getViewModel().getTerm("ToEnableThisFeatureAcceptPrompts", R.string.message_use_fingerprints), mainActivity.getViewModel().getTerm("Logout", R.string.nav_logout), mainActivity.getViewModel().getTerm("Cancel", android.R.string.cancel));
            Intrinsics.checkNotNullParameter(logoutDialogParams, "params");
            LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("params", logoutDialogParams);
            logoutDialogFragment.setArguments(bundle);
            // The params go in the fragment's arguments under the key params, and LOGOUT is its
            // fragment manager tag.
            logoutDialogFragment.show(mainActivity.getSupportFragmentManager(), "LOGOUT");
            return;
        }
        // Switching off clears credentials at once, with no confirmation.
        mainActivity.getViewModel().biometricHelper.clearCredentials();
    }

    public BiometricSwitchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
