/*
 * Sets each course tab's title from a titles map: position 0 reads the "EnrolledCourses" entry and
 * position 1 the "Catalog" entry.
 */
package app.course.item;

import com.google.android.material.tabs.TabLayout;

import java.util.Map;

public final class TabTitleConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final Map titles;

    public TabTitleConfigurator(Map titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String key;
        switch (position) {
            case 0:
                key = "EnrolledCourses";
                break;
            case 1:
                key = "Catalog";
                break;
            default:
                // Positions past 1 keep whatever text the tab already has.
                return;
        }
        // A missing key sets null text, leaving the tab untitled.
        tab.setText((CharSequence) titles.get(key));
    }
}
