/*
 * Recolors the search header when a BrandInfo value arrives. It tints the magnifier and close
 * icons and sets the input's text and hint colors, all from brandInfo.getHeaderIcon(). A null
 * value leaves every view unchanged.
 */
package app.course.listing.search.binding;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.databinding.CourseSearchBinding;
import app.ui.binding.FormatUtils;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;
import androidx.appcompat.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrandHeaderObserver implements Observer {
    public final CourseSearchBinding binding;

    public final AutoCompleteTextView searchView;

    public BrandHeaderObserver(CourseSearchBinding courseSearchBinding, AutoCompleteTextView autoCompleteTextView) {
        this.binding = courseSearchBinding;
        this.searchView = autoCompleteTextView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CourseSearchBinding courseSearchBinding = this.binding;
        AutoCompleteTextView autoCompleteTextView = this.searchView;
        BrandInfo brandInfo = (BrandInfo) obj;
        int i = CourseSearchFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(courseSearchBinding, "$binding");
        if (brandInfo != null) {
            // The icons are found by appcompat ids inside searchView, and each result is cast to
            // ImageView before it is tinted.
            View findViewById = courseSearchBinding.searchView.findViewById(R.id.search_mag_icon);
            ((ImageView) findViewById).setColorFilter(brandInfo.getHeaderIcon(), PorterDuff.Mode.MULTIPLY);
            View findViewById2 = courseSearchBinding.searchView.findViewById(R.id.search_close_btn);
            ((ImageView) findViewById2).setColorFilter(brandInfo.getHeaderIcon(), PorterDuff.Mode.MULTIPLY);
            // Focusing the input may then bring up the soft keyboard.
            autoCompleteTextView.setShowSoftInputOnFocus(true);
            autoCompleteTextView.setTextColor(brandInfo.getHeaderIcon());
            // The hint color is the same header color passed through FormatUtils.withAlpha with
            // 0.4, so the hint differs from the typed text.
            autoCompleteTextView.setHintTextColor(FormatUtils.withAlpha(brandInfo.getHeaderIcon(), 0.4f));
        }
    }
}
