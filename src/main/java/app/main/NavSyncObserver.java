/*
 * Disables the sync entry in the navigation menu while a sync runs and re-enables it afterwards,
 * dimming its action view to show the state.
 */
package app.main;

import android.view.MenuItem;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import timber.log.Timber;

public final class NavSyncObserver implements Observer {
    public final MainActivity activity;

    public NavSyncObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Timber.d(Intrinsics.stringPlus("syncing in progress: ", bool));
        MenuItem item = mainActivity.getNavBinding().navigationView.getMenu().findItem(R.id.nav_sync);
        if (item != null) {
            // True means syncing, so the item is disabled; a null value would throw on unboxing.
            // The alpha follows isEnabled: 1.0 when enabled and 0.33 when disabled.
            item.setEnabled(!bool.booleanValue());
            item.getActionView().setAlpha(item.isEnabled() ? 1.0f : 0.33f);
        }
    }
}
