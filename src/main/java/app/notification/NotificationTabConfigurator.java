package app.notification;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Object helper to label the tabs of {@code NotificationActivity}.
 */
public final class NotificationTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Unique global instance of the configurator.
     */
    public static final NotificationTabConfigurator INSTANCE = new NotificationTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Positions must line up with NotificationPagerAdapter: 0 is Priority and 1 is System. Any
        // other position gets no text and is left unlabelled.
        switch (position) {
            case 0:
                tab.setText("Priority");
                break;
            case 1:
                tab.setText("System");
                break;
            default:
                // Non-implemented tabs won`t have a label
                break;
        }
    }
}
