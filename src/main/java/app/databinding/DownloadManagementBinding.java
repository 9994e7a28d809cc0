/*
 * Abstract data-binding class for a layout with an image, a list, and title and subtitle texts,
 * plus the bound view model. The constructor hands the binding component, root view and local
 * field count to ViewDataBinding and then stores the view references. Concrete subclasses supply
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.app.presentation.downloads.DownloadManagementViewModel;

public abstract class DownloadManagementBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    public DownloadManagementViewModel mViewModel;

    public abstract void setViewModel(DownloadManagementViewModel downloadManagementViewModel);

    /**
     * The parameters do not follow field order: titleText comes before the frame layout and
     * subtitleText comes last, so callers must pass them in exactly this order.
     */
    public DownloadManagementBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, RecyclerView recyclerView, TextView titleText, FrameLayout frameLayout, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
