/*
 * Feeds a ViewPager2 with notification list fragments. Position 0 builds a new Priority list and
 * position 1 a new System list.
 */
package app.notification;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltezo.app.presentation.notification.NotificationListFragment;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter for the two-tab layout in {@code NotificationActivity}.
 */
public final class NotificationPagerAdapter extends FragmentStateAdapter {

    public final int tabCount;

    /**
     * tabCount becomes the page count and must not exceed 2. createFragment handles only positions
     * 0 and 1 and throws for any other.
     */
    public NotificationPagerAdapter(FragmentActivity fm, int tabCount) {
        super(fm.getSupportFragmentManager(), fm.getLifecycle());
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.tabCount = tabCount;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return NotificationListFragment.Companion.newInstance(NotificationTab.Priority);
            case 1:
                return NotificationListFragment.Companion.newInstance(NotificationTab.System);
            default:
                throw new RuntimeException("cannot create fragment for " + position + " in notification list");
        }
    }

    @Override
    public int getItemCount() {
        return this.tabCount;
    }
}
