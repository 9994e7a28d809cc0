/*
 * Rebuilds the sort options list each time the terms and brand info change. It takes the text
 * color from the brand's header icon, chooses the option set from the fragment's course list type,
 * and installs a new SortOptionsAdapter whose selection handler is bound to the fragment.
 */
package app.course.item;

import android.content.Context;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;
import com.beltezo.learn.R;

import java.util.List;
import java.util.Map;

public final class SortingOptionsObserver implements androidx.lifecycle.Observer {
    public final SortingOptionsFragment fragment;

    public SortingOptionsObserver(SortingOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        kotlin.Pair termAndBrandInfo = (kotlin.Pair) o;
        Map terms = (Map) termAndBrandInfo.getFirst();
        BrandInfo brandInfo = (BrandInfo) termAndBrandInfo.getSecond();
        Integer headerIcon;
        // Missing brand info and a missing header icon both fall back to black below.
        if (brandInfo == null) {
            headerIcon = null;
        } else {
            headerIcon = brandInfo.getHeaderIcon();
        }
        int textColor;
        // e.g. null brand info gives a null headerIcon, so the text color is the black color
        // resource resolved against the fragment's context; requireContext throws if the fragment
        // is detached.
        if (headerIcon == null) {
            Context context = fragment.requireContext();
            textColor = androidx.core.content.ContextCompat.getColor(context, R.color.black);
        } else {
            textColor = headerIcon;
        }

        List<CourseSortingOption> data;
        // Ordinal 0 lists the catalog options and 1 the enrolled ones; any other type throws. The
        // course list type must already hold a value here.
        switch (((CourseListType) fragment.courseListType.getValue()).ordinal()) {
            case 0:
                data = SortingOptionsFragment.sortingOptions;
                break;
            case 1:
                data = SortingOptionsFragment.enrolledSortingOptions;
                break;
            default:
                throw new RuntimeException("unknown course list type");
        }

        // A new adapter on every change restarts the selection from the fragment's selectedOption,
        // dropping any pick held only by the old adapter.
        fragment.binding.sortingOptionList.setAdapter(new SortOptionsAdapter(
                data, terms, textColor, (CourseSortingOption) fragment.selectedOption.getValue(),
                new SortingOptionSelectedHandler(fragment)));
    }
}
