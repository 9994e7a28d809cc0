package app.course.item;

import android.view.View;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.CatalogFragment;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the sorting options dialog for the Catalog list type, preselecting the sort captured when
 * this listener was built.
 */
public final class SortOptionClickListener implements View.OnClickListener {

    public final CourseSortingOption sort;

    public final CatalogFragment fragment;

    public SortOptionClickListener(CourseSortingOption sort, CatalogFragment fragment) {
        this.sort = sort;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CourseSortingOption sort = this.sort;
        CatalogFragment fragment = this.fragment;
        int defaultCount = CatalogFragment.defaultCount;
        Intrinsics.checkNotNullParameter(sort, "$sort");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SortingOptionsFragment.Companion
                .newInstance(sort, CourseListType.Catalog)
                .show(fragment.getChildFragmentManager(), "sort");
    }
}
