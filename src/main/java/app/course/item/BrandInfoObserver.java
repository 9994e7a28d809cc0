/*
 * Applies brand colors to the courses tab strip each time the observed brand info changes, then
 * has the host activity rebuild its options menu.
 */
package app.course.item;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.course.listing.CoursesTabFragment;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.FormatUtils;

public final class BrandInfoObserver implements androidx.lifecycle.Observer {
    public final CoursesTabFragment fragment;

    public BrandInfoObserver(CoursesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        BrandInfo info = (BrandInfo) o;
        // A null value leaves the tab strip untouched and skips the menu rebuild.
        if (info != null) {
            TabLayout tabLayout = fragment.binding.tabLayout;
            tabLayout.setBackgroundColor(info.getBase());
            // Unselected tabs get the header-icon color passed through withAlpha with 0.6; the
            // selected tab gets that color unchanged.
            tabLayout.setTabTextColors(
                    FormatUtils.withAlpha(info.getHeaderIcon(), 0.6F), info.getHeaderIcon());
            tabLayout.setSelectedTabIndicatorColor(info.getHeaderIcon());
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}
