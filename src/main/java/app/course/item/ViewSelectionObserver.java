/*
 * Keeps the tab strip in step with the observed CourseTab, selecting tab 1 for the catalog and tab
 * 0 otherwise, and logs each value.
 */
package app.course.item;

import com.beltezo.app.presentation.course.listing.CoursesTabFragment;
import com.google.android.material.tabs.TabLayout;

public final class ViewSelectionObserver implements androidx.lifecycle.Observer {
    public final CoursesTabFragment fragment;

    public ViewSelectionObserver(CoursesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        CourseTab type = (CourseTab) o;
        timber.log.Timber.d("ViewSelectionType observed as " + type);
        TabLayout.Tab tab;
        // A null value is not CATALOG, so it also selects tab 0.
        if (type == CourseTab.CATALOG) {
            /*
             * catalog pages
             */
            tab = fragment.binding.tabLayout.getTabAt(1);
        } else {
            /*
             * any other type selects the first tab
             */
            tab = fragment.binding.tabLayout.getTabAt(0);
        }
        // getTabAt returns null when the strip has no tab at that index, and the change is then
        // ignored.
        if (tab == null) {
            return;
        }
        tab.select();
    }
}
