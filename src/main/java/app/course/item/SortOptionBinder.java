/*
 * Updates the catalog footer whenever a (sort, terms) pair arrives. The footer shows the sort's
 * display text, resolved with the fragment's resources and the terms map. A click on the footer
 * opens the sort options preselected to that sort.
 */
package app.course.item;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.CourseCatalogBinding;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.CatalogFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SortOptionBinder implements Observer {

    public final CourseCatalogBinding binding;

    public final CatalogFragment fragment;

    public SortOptionBinder(CourseCatalogBinding courseCatalogBinding, CatalogFragment catalogFragment) {
        this.binding = courseCatalogBinding;
        this.fragment = catalogFragment;
    }

    // Observe for the current course sort option
    @Override
    public final void onChanged(Object o) {
        CourseCatalogBinding $binding = this.binding;
        CatalogFragment this$0 = this.fragment;
        Pair pair = (Pair) o;

        Intrinsics.checkNotNullParameter($binding, "$binding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The pair holds the sort first and the terms map second; other contents fail at these
        // casts.
        CourseSortingOption sort = (CourseSortingOption) pair.getFirst();
        Map termsMap = (Map) pair.getSecond();
        TextView textView = $binding.footerText;
        Resources resources = this$0.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");

        // The display text depends on the terms map, so the label is rebuilt whenever the terms
        // change even if the sort did not.
        textView.setText(sort.getDisplayText(resources, termsMap));
        // A new listener replaces the old one on every change, so the dialog opens with the latest
        // sort.
        $binding.footerText.setOnClickListener(new SortOptionClickListener(sort, this$0));

    }
}
