package app.course.item;

import com.google.android.material.tabs.TabLayout;

import java.util.Map;

public final class TabTitleConfigurator implements b.d.a.c.a0.d_2.b_2 {
    public final Map titles;

    public TabTitleConfigurator(Map titles) {
        this.titles = titles;
    }

    /**
     * Titles come from the terms map under fixed keys. Positions past 1 keep their title, and a
     * missing key passes null.
     */
    @Override
    public final void a(TabLayout.g tab, int position) {
        String key;
        switch (position) {
            case 0:
                key = "EnrolledCourses";
                break;
            case 1:
                key = "Catalog";
                break;
            default:
                return;
        }
        tab.c((CharSequence) titles.get(key));
    }
}
