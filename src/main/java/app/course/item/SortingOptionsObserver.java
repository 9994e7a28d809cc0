package app.course.item;

import android.content.Context;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;
import com.beltezo.learn.R;

import java.util.List;
import java.util.Map;

public final class SortingOptionsObserver implements j.s.f0 {
    public final SortingOptionsFragment fragment;

    public SortingOptionsObserver(SortingOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o) {
        d.j_2 termAndBrandInfo = (d.j_2) o;
        Map terms = (Map) termAndBrandInfo.h;
        BrandInfo brandInfo = (BrandInfo) termAndBrandInfo.i;
        Integer headerIcon;
        // Falls back to black when there is no brand or the brand has no header color.
        if (brandInfo == null) {
            headerIcon = null;
        } else {
            headerIcon = brandInfo.getHeaderIcon();
        }
        int textColor;
        if (headerIcon == null) {
            Context context = fragment.z0();
            textColor = j.i.c.a.d_2.a(context, R.color.black);
        } else {
            textColor = headerIcon;
        }

        List<CourseSortingOption> data;
        // Ordinal 0 gets the full option list, ordinal 1 the enrolled list. Any other list type
        // fails here.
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

        // A new adapter is built on each emission, so the check and the colors reset from the
        // fragment's current selected option.
        fragment.binding.sortingOptionList.setAdapter(new SortOptionsAdapter(
                data, terms, textColor, (CourseSortingOption) fragment.selectedOption.getValue(),
                new SortingOptionSelectedHandler(fragment)));
    }
}
