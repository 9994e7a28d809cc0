/*
 * Base pager adapter for the course detail pages. It keeps the course details and an optional
 * chapter and item id, hosts its pages in the fragment's child fragment manager bound to the
 * fragment's lifecycle, and reports one page per group. Subclasses build the pages and style each
 * tab.
 */
package app.course.chapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltezo.app.domain.type.course.CourseChapter;
import com.beltezo.app.domain.type.course.CourseDetails;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class CurriculumPagerAdapter extends FragmentStateAdapter {
    public CourseChapter courseChapter;
    public final CourseDetails courseDetails;
    public final String chapterId;
    public final String itemId;

    public CurriculumPagerAdapter(Fragment fragment, CourseDetails courseDetails, String chapterId, String itemId) {
        // The pages belong to the hosting fragment's child fragment manager and follow its
        // lifecycle. A null fragment fails here with a NullPointerException before the check below
        // runs.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(courseDetails, "courseDetails");
        this.courseDetails = courseDetails;
        this.chapterId = chapterId;
        this.itemId = itemId;
    }

    /**
     * Subclasses style the tab at position i.
     */
    public abstract void configureTab(TabLayout.Tab tab, int i);

    @Override
    public int getItemCount() {
        // The page count is the group size reported by the details, so subclasses can look up
        // groups by positions 0 up to that count minus one.
        return this.courseDetails.getGroupSize();
    }
}
