/*
 * Shows a SessionExpiredDialogFragment for every emitted SessionExpiredDialogParams. The params
 * travel in the fragment's arguments bundle, and the dialog is made non-cancelable.
 */
package app.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.logout.SessionExpiredDialogFragment;
import com.beltezo.app.presentation.account.logout.SessionExpiredDialogParams;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SessionExpiredObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        SessionExpiredDialogParams sessionExpiredDialogParams = (SessionExpiredDialogParams) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
        // A null emission throws here, before any fragment is created.
        Intrinsics.checkNotNullExpressionValue(sessionExpiredDialogParams, "it");
        Intrinsics.checkNotNullParameter(sessionExpiredDialogParams, "params");
        SessionExpiredDialogFragment sessionExpiredDialogFragment = new SessionExpiredDialogFragment();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable under the key params, the same key the logout dialog uses.
        bundle.putParcelable("params", sessionExpiredDialogParams);
        sessionExpiredDialogFragment.setArguments(bundle);
        // Because the dialog is non-cancelable, back presses and outside taps do not dismiss it.
        sessionExpiredDialogFragment.setCancelable(false);
        // Each emission adds a new fragment under the tag SessionExpiredDialog; an earlier one
        // with the same tag is not removed here.
        sessionExpiredDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "SessionExpiredDialog");
    }

    public SessionExpiredObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
