/*
 * Supplies the view pager with one new course-list fragment per page: position 0 builds the
 * enrolled list, position 1 the catalog, and the page count is fixed at construction.
 */
package app.course.item;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltezo.app.presentation.course.listing.BaseCourseListFragment;
import com.beltezo.app.presentation.course.listing.CatalogFragment;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;

public final class CourseListPagerAdapter extends FragmentStateAdapter {
    /**
     * Must not exceed 2, because createFragment throws for any position past 1.
     */
    public final int itemCount;

    public CourseListPagerAdapter(androidx.fragment.app.FragmentActivity fm, int itemCount) {
        // Ties the adapter to the activity's fragment manager and lifecycle, so page fragments are
        // saved and restored along with that activity.
        super(fm.getSupportFragmentManager(), fm.getLifecycle());
        this.itemCount = itemCount;
    }

    /**
     * create a fragment by its position,
     * @see CourseTab
     */
    @Override
    public Fragment createFragment(int position) {
        BaseCourseListFragment fragment;
        switch (position) {
            case 0:
                fragment = new MyCoursesFragment();
                break;
            case 1:
                fragment = new CatalogFragment();
                break;
            default:
                throw new RuntimeException("cannot create fragment for " + position + " in course list");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
