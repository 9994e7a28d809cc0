/*
 * Handles the keyboard's search action on the input. It marks the fragment as refreshing, runs a
 * Refresh search with the current text, hides the keyboard and sets mutableSearching to true.
 * Every action returns false.
 */
package app.course.listing.search.binding;

import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.course.item.PagingMode;
import app.databinding.CourseSearchBinding;
import app.ext.AppExtensionsKt;

import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AutoCompleteTextView searchInput;

    public final CourseSearchFragment fragment;

    public final CourseSearchBinding binding;

    public SearchEditorActionListener(AutoCompleteTextView autoCompleteTextView, CourseSearchFragment courseSearchFragment, CourseSearchBinding courseSearchBinding) {
        this.searchInput = autoCompleteTextView;
        this.fragment = courseSearchFragment;
        this.binding = courseSearchBinding;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AutoCompleteTextView autoCompleteTextView = this.searchInput;
        CourseSearchFragment courseSearchFragment = this.fragment;
        CourseSearchBinding courseSearchBinding = this.binding;
        int i2 = CourseSearchFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(autoCompleteTextView, "$this_apply");
        Intrinsics.checkNotNullParameter(courseSearchFragment, "this$0");
        Intrinsics.checkNotNullParameter(courseSearchBinding, "$binding");
        // 3 is EditorInfo.IME_ACTION_SEARCH, and other editor actions do nothing here.
        if (i == 3) {
            timber.log.Timber.d("OnEditorActionListener(" + i + ") [" + autoCompleteTextView.getText() + ']');
            // The refreshing state is set before the search starts, so the indicator is already
            // showing while the view model works.
            courseSearchFragment.setRefreshing(courseSearchBinding, true);
            courseSearchFragment.getViewModel().search(autoCompleteTextView.getText().toString(), PagingMode.Refresh);
            AppExtensionsKt.hideKeyboard(autoCompleteTextView);
            // The searching flag is raised only after the search call and after the keyboard is
            // hidden.
            courseSearchFragment.getViewModel().mutableSearching.setValue(Boolean.TRUE);
        }
        // Returning false reports the event as not consumed, even after a search has run.
        return false;
    }
}
