/*
 * Listens for brand info on the course details screen and colors the tab indicator with the
 * brand's primary color. It reads the fragment's binding each time a value arrives, so the binding
 * must be set first.
 */
package app.course.chapter;

import androidx.lifecycle.Observer;

import app.databinding.CourseDetailsBinding;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BrandColorObserver implements Observer<BrandInfo> {
    public final CourseDetailsFragment fragment;

    @Override
    public final void onChanged(BrandInfo brandInfo) {
        CourseDetailsFragment fragment = this.fragment;
        // A null brand leaves the indicator unchanged. A non-null brand that arrives before the
        // binding is set throws an uninitialized-property exception instead of coloring anything.
        if (brandInfo != null) {
            CourseDetailsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.tabLayout.setSelectedTabIndicatorColor(brandInfo.getPrimary());
        }
    }

    public BrandColorObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
