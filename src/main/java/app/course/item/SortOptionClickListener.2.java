package app.course.item;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;

/**
 * Holds the sort from when the listener was made. The label observer replaces the listener on each
 * change, so this value stays current.
 */
public final class SortOptionClickListener implements View.OnClickListener {
    public final CourseSortingOption sort;
    public final MyCoursesFragment fragment;

    public SortOptionClickListener(CourseSortingOption sort, MyCoursesFragment fragment) {
        this.sort = sort;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // open the menu
        SortingOptionsFragment.Companion.newInstance(sort, CourseListType.MyCourse).show(fragment.getChildFragmentManager(), "sort");
    }
}
