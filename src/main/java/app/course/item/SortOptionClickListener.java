package app.course.item;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.CatalogFragment;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the sorting options dialog for the list type of its fragment (Catalog or My courses),
 * preselecting the sort captured when this listener was built. The label observer replaces the
 * listener on each change, so this value stays current.
 */
public final class SortOptionClickListener implements View.OnClickListener {

    public final CourseSortingOption sort;

    public final Fragment fragment;

    public final CourseListType type;

    public SortOptionClickListener(CourseSortingOption sort, CatalogFragment fragment) {
        this.sort = sort;
        this.fragment = fragment;
        this.type = CourseListType.Catalog;
    }

    public SortOptionClickListener(CourseSortingOption sort, MyCoursesFragment fragment) {
        this.sort = sort;
        this.fragment = fragment;
        this.type = CourseListType.MyCourse;
    }

    @Override
    public final void onClick(View view) {
        CourseSortingOption sort = this.sort;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(sort, "$sort");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // open the menu
        SortingOptionsFragment.Companion
                .newInstance(sort, type)
                .show(fragment.getChildFragmentManager(), "sort");
    }
}
