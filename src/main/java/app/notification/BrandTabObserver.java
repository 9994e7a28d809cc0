/*
 * Takes BrandInfo values from a lifecycle observer and paints the activity's tab layout with them.
 * The base color becomes the tab background, and the header icon color sets both the text and the
 * indicator. A null value leaves the tabs as they are.
 */
package app.notification;

import androidx.lifecycle.Observer;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.notification.NotificationActivity;
import com.google.android.material.tabs.TabLayout;
import app.ui.binding.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the brand colors (base and header icon) to the tabs of {@link NotificationActivity}.
 */
public final class BrandTabObserver implements Observer {

    public final NotificationActivity activity;

    public BrandTabObserver(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        NotificationActivity this$0 = this.activity;
        BrandInfo it = (BrandInfo) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null brand is skipped, so the tabs keep whatever colors they already had.
        if (it != null) {
            TabLayout tabs = this$0.getBinding().tabLayout;
            Intrinsics.checkNotNullExpressionValue(tabs, "");
            tabs.setBackgroundColor(it.getBase());
            // Unselected tabs get the header icon color passed through FormatUtils.withAlpha with
            // 0.6. The selected tab gets the plain header icon color.
            tabs.setTabTextColors(FormatUtils.withAlpha(it.getHeaderIcon(), 0.6F), it.getHeaderIcon());
            tabs.setSelectedTabIndicatorColor(it.getHeaderIcon());
        }
    }
}
