/*
 * Switches the search view's layout height to WRAP_CONTENT when a true Boolean arrives.
 */
package app.course.listing.search.binding;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.databinding.CourseSearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBarHeightObserver implements Observer {
    public final CourseSearchBinding binding;

    public SearchBarHeightObserver(CourseSearchBinding courseSearchBinding) {
        this.binding = courseSearchBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CourseSearchBinding courseSearchBinding = this.binding;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(courseSearchBinding, "$binding");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // false leaves the height as it is, and a null value fails the check above.
        if (bool.booleanValue()) {
            // The params object is edited in place without requestLayout, so the new height
            // applies at the next layout pass.
            courseSearchBinding.searchView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
