/*
 * Declares the views of the course search screen and the CourseSearchViewModel they display, and
 * leaves the wiring of model values to views to a subclass. The constructor keeps each view from
 * the layout in a final field. The search view and the refresh container also get a second field
 * name that refers to the same object. mViewModel is read back through getViewModel, and
 * setViewModel, which subclasses implement, is the way it changes and a rebind is triggered.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltezo.app.presentation.course.listing.search.CourseSearchViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class CourseSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView noResultsText;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final RecyclerView searchResults;
    @NonNull
    public final SearchView searchView;
    // The same view under the name the data binding code uses.
    public final SearchView searchTermEdit;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    // The same view under the name the data binding code uses.
    public final SwipeRefreshLayout swipeContainer;
    @Bindable
    public CourseSearchViewModel mViewModel;

    /**
     * The order of the view parameters must match the order in which subclasses cast entries of
     * their bindings array, or fields would receive views of the wrong type.
     */
    public CourseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView noResultsText, CircularProgressIndicator progressIndicator,
        RecyclerView searchResults, SearchView searchView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noResultsText = noResultsText;
        this.progressIndicator = progressIndicator;
        this.searchResults = searchResults;
        this.searchView = searchView;
        // searchTermEdit aliases searchView, so both names act on one SearchView.
        this.searchTermEdit = searchView;
        this.swipeRefresh = swipeRefresh;
        this.swipeContainer = swipeRefresh;
    }

    public abstract void setViewModel(@Nullable CourseSearchViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored. That is null before the first call and after null
     * has been set.
     */
    @Nullable
    public CourseSearchViewModel getViewModel() {
        return mViewModel;
    }
}
