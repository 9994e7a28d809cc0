/*
 * Receives each new course list for a fragment and stops the refresh indicator. It then hands the
 * rows to the adapter's list differ and resets the adapter's load-more threshold from the list
 * size.
 */
package app.course.item;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.listing.BaseCourseListFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CourseListObserver implements Observer {

    public final BaseCourseListFragment fragment;

    public final CourseListAdapter2 adapter;

    public CourseListObserver(BaseCourseListFragment fragment, CourseListAdapter2 adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    // Observe for list of courses
    @Override
    public final void onChanged(Object value) {
        BaseCourseListFragment fragment = this.fragment;
        CourseListAdapter2 adapter = this.adapter;
        List rows = (List) value;
        int defaultFlags = BaseCourseListFragment.DEFAULT_FLAGS;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$courseAdapter");

        ViewDataBinding binding = fragment.binding;
        // Throws the uninitialized-property error if the fragment's binding has not been set yet.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        fragment.setRefreshing(binding, false);

        Intrinsics.checkNotNullExpressionValue(rows, "rows");
        // The rows go to the differ, not to a field on the adapter.
        adapter.listDiffer.submitList(rows);

        // Compute the next threshold
        adapter.loadMoreThreshold = (int)(0.8 * rows.size());
    }
}
