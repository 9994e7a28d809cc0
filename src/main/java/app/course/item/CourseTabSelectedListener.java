/*
 * Reacts to a tab tap by recording the matching CourseTab in the fragment's view model and moving
 * the view pager to the same page; reselect and unselect events do nothing.
 */
package app.course.item;

import com.google.android.material.tabs.TabLayout;

import com.beltezo.app.presentation.course.listing.CoursesTabFragment;

public final class CourseTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CoursesTabFragment fragment;

    public CourseTabSelectedListener(CoursesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // do nothing for now
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // do nothing for now
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only positions 0 and 1 map to a CourseTab; any other position still moves the pager but
        // posts nothing.
        switch (tab.getPosition()) {
            case 0:
                enrolledTabSelected();
                break;
            case 1:
                catalogTabSelected();
                break;
        }
        fragment.binding.viewPager.setCurrentItem(tab.getPosition());
    }

    private void catalogTabSelected() {
        // postValue hands the value to the main thread later, so observers see the new tab after
        // this callback returns.
        fragment.getViewModel().selectedTab.postValue(CourseTab.CATALOG);
    }

    private void enrolledTabSelected() {
        fragment.getViewModel().selectedTab.postValue(CourseTab.ENROLLED);
    }
}
