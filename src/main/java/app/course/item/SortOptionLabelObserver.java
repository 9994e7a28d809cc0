package app.course.item;

import android.content.res.Resources;
import android.widget.TextView;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;

import java.util.Map;

import app.databinding.CourseCatalogBinding;

public final class SortOptionLabelObserver implements j.s.f0 {
    public final CourseCatalogBinding binding;
    public final MyCoursesFragment fragment;

    public SortOptionLabelObserver(CourseCatalogBinding binding, MyCoursesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * h holds the sort and i the terms. A fresh click listener is set on each change, so the sheet
     * opens with the sort just shown.
     */
    @Override
    public final void d(Object o) {
        d.j_2 sortAndTerms = (d.j_2) o;
        CourseSortingOption sort = (CourseSortingOption) sortAndTerms.h;
        Map terms = (Map) sortAndTerms.i;
        TextView footerText = binding.footerText;
        Resources resources = fragment.D();
        footerText.setText(sort.getDisplayText(resources, terms));
        binding.footerText.setOnClickListener(new SortOptionClickListener(sort, fragment));
    }
}
