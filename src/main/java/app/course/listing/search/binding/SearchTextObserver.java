/*
 * Writes each incoming non-null string into noResultsText and then turns the refreshing indicator
 * off. A null value keeps the previous text but still stops refreshing.
 */
package app.course.listing.search.binding;

import androidx.lifecycle.Observer;

import app.databinding.CourseSearchBinding;

import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextObserver implements Observer {
    public final CourseSearchFragment fragment;

    public final CourseSearchBinding binding;

    public SearchTextObserver(CourseSearchFragment courseSearchFragment, CourseSearchBinding courseSearchBinding) {
        this.fragment = courseSearchFragment;
        this.binding = courseSearchBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CourseSearchFragment courseSearchFragment = this.fragment;
        CourseSearchBinding courseSearchBinding = this.binding;
        String str = (String) obj;
        int i = CourseSearchFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(courseSearchFragment, "this$0");
        Intrinsics.checkNotNullParameter(courseSearchBinding, "$binding");
        // A null value skips setText, so the text shown before stays on screen.
        if (str != null) {
            courseSearchBinding.noResultsText.setText(str);
        }
        // This runs on every emission, including null, so any new value ends the refreshing state.
        courseSearchFragment.setRefreshing(courseSearchBinding, false);
    }
}
