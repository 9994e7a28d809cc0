package app.course.item;

import com.beltezo.app.presentation.course.listing.CoursesTabFragment;
import com.google.android.material.tabs.TabLayout;

public final class ViewSelectionObserver implements j.s.f0 {
    public final CoursesTabFragment fragment;

    public ViewSelectionObserver(CoursesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        CourseTab type = (CourseTab) o;
        s.a.a.a("ViewSelectionType observed as " + type);
        TabLayout.g tab;
        // Only CATALOG maps to index 1. ENROLLED, null and any other value map to index 0.
        if (type == CourseTab.CATALOG) {
            /*
             * catalog pages
             */
            tab = fragment.binding.tabLayout.h(1);
        } else {
            /*
             * any other type selects the first tab
             */
            tab = fragment.binding.tabLayout.h(0);
        }
        // A null tab is skipped rather than dereferenced.
        if (tab == null) {
            return;
        }
        tab.a();
    }
}
