/*
 * Declares the sort options panel's label and option list plus its bindable
 * SortingOptionsViewModel, and leaves setViewModel to a subclass that updates the views. The
 * constructor keeps the views it receives in final fields that do not change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.app.presentation.course.listing.SortingOptionsViewModel;

public abstract class SortingOptionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView sortByLabel;
    @NonNull
    public final RecyclerView sortingOptionList;
    @Bindable
    public SortingOptionsViewModel mViewModel;

    /**
     * The label must come before the list, matching the order in which subclasses cast their
     * bindings array entries.
     */
    public SortingOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView sortByLabel, RecyclerView sortingOptionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortByLabel = sortByLabel;
        this.sortingOptionList = sortingOptionList;
    }

    public abstract void setViewModel(@Nullable SortingOptionsViewModel viewModel);
}
