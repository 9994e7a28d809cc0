/*
 * Runs a search in the given paging mode using the input's current text. Only PagingMode.Refresh
 * first switches the fragment's refreshing indicator on, and other modes search without touching
 * it.
 */
package app.course.listing.search.binding;

import android.widget.AutoCompleteTextView;

import app.course.item.PagingMode;
import app.databinding.CourseSearchBinding;

import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryFunction extends Lambda<Unit> implements Function1<PagingMode, Unit> {
    public final CourseSearchFragment fragment;

    public final CourseSearchBinding binding;

    public final AutoCompleteTextView searchInput;

    public SearchQueryFunction(CourseSearchFragment courseSearchFragment, CourseSearchBinding courseSearchBinding, AutoCompleteTextView autoCompleteTextView) {
        super(1);
        this.fragment = courseSearchFragment;
        this.binding = courseSearchBinding;
        this.searchInput = autoCompleteTextView;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(PagingMode pagingMode) {
        Intrinsics.checkNotNullParameter(pagingMode, "method");
        // Other modes leave the refreshing state as it was.
        if (pagingMode == PagingMode.Refresh) {
            this.fragment.setRefreshing(this.binding, true);
        }
        // The text is read on each call, so it always reflects what is typed now, not what was
        // typed at construction.
        this.fragment.getViewModel().search(this.searchInput.getText().toString(), pagingMode);
        return Unit.INSTANCE;
    }
}
