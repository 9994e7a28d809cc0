/*
 * Holds the views of the course catalog screen and the bindable view model that a subclass renders
 * into them. The constructor takes each view once and keeps it in a final field, so the references
 * stay fixed for the life of the binding. The list and the pull-to-refresh container are each
 * stored under two field names that point at one object. Subclasses implement setViewModel to
 * assign the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.course.item.BaseCoursesViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class CourseCatalogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView catalogList;
    // The same view under the name the data binding code uses.
    public final RecyclerView courseList;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    // The same view under the name the data binding code uses.
    public final SwipeRefreshLayout swipeContainer;
    @Bindable
    public BaseCoursesViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable values the subclass watches. The
     * view parameters arrive in the order a subclass casts them out of its bindings array.
     */
    public CourseCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView catalogList, ImageView emptyIcon, TextView emptyMessage,
        CircularProgressIndicator progressIndicator, TextView footerText,
        SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catalogList = catalogList;
        // Both list fields receive the same argument, so a change made through either name affects
        // one RecyclerView.
        this.courseList = catalogList;
        this.emptyIcon = emptyIcon;
        this.emptyMessage = emptyMessage;
        this.progressIndicator = progressIndicator;
        this.footerText = footerText;
        this.swipeRefresh = swipeRefresh;
        // The refresh container gets the same double assignment as the list.
        this.swipeContainer = swipeRefresh;
    }

    public abstract void setViewModel(@Nullable BaseCoursesViewModel viewModel);
}
