/*
 * Abstract binding for a course item header, holding its icon, container and title views and a
 * CourseItemViewModel variable that subclasses set through setViewModel and read when binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.course.chapter.CourseItemViewModel;
import com.beltezo.learn.R;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    
    // views
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;
    // variables
    public CourseItemViewModel viewModel;
    public ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, LinearLayout container, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(CourseItemViewModel viewModel);

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller adds the returned
        // root to its own hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.course_detail_menu_button_layout, null, false);
    }
}
