package app.course.listing.search.binding;

import androidx.lifecycle.Observer;

import app.databinding.CourseSearchBinding;

import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lets the search bar fit its content once asked.
 */
public final class SearchBarHeightObserver implements Observer {
    public final CourseSearchBinding binding;

    public SearchBarHeightObserver(CourseSearchBinding courseSearchBinding) {
        this.binding = courseSearchBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CourseSearchBinding courseSearchBinding = this.binding;
        Boolean bool = (Boolean) obj;
        int i = CourseSearchFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(courseSearchBinding, "$binding");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // -2 is WRAP_CONTENT. false leaves the height as it is, and a null value fails the check
        // above.
        if (bool.booleanValue()) {
            courseSearchBinding.searchView.getLayoutParams().height = -2;
        }
    }
}
