/*
 * Shows the current sort option as the catalog footer label and points the footer's click handler
 * at that same option.
 */
package app.course.item;

import android.content.res.Resources;
import android.widget.TextView;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;

import java.util.Map;

import app.databinding.CourseCatalogBinding;

public final class SortOptionLabelObserver implements androidx.lifecycle.Observer {
    public final CourseCatalogBinding binding;
    public final MyCoursesFragment fragment;

    public SortOptionLabelObserver(CourseCatalogBinding binding, MyCoursesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        kotlin.Pair sortAndTerms = (kotlin.Pair) o;
        CourseSortingOption sort = (CourseSortingOption) sortAndTerms.getFirst();
        Map terms = (Map) sortAndTerms.getSecond();
        TextView footerText = binding.footerText;
        Resources resources = fragment.getResources();
        // The label is rendered by the option itself from the fragment's resources and the terms
        // that arrived in the same pair.
        footerText.setText(sort.getDisplayText(resources, terms));
        // A new listener is set on every change, so a tap acts on the latest sort rather than an
        // earlier one.
        binding.footerText.setOnClickListener(new SortOptionClickListener(sort, fragment));
    }
}
