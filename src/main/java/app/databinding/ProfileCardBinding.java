/*
 * Abstract binding for a card layout: the constructor passes the root view and binding component
 * to ViewDataBinding and keeps the card's child views, from the root ConstraintLayout down to the
 * rating bar and images, in final public fields. The view model lives in a mutable field that
 * subclasses set through setViewModel, and inflate creates an instance from a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.course.item.CourseItemViewModel;
import com.beltezo.learn.R;

public abstract class ProfileCardBinding extends ViewDataBinding {

    public static final int viewIndex = 0;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final LinearLayout contentLayout;

    public final FrameLayout iconFrame;

    public final ImageView iconView;

    public final TextView nameView;

    public final TextView subtitleView;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final ImageView tertiaryImage;

    public final RatingBar ratingBar;

    public final LinearLayout ratingContainer;

    public final ImageView badgeImage;

    public final ImageView footerImage;

    public CourseItemViewModel viewModel;

    public abstract void setViewModel(CourseItemViewModel viewModel);

    /**
     * Inflates R.layout.card_course_item with DataBindingUtil's default binding component; when
     * attachToRoot is true the new views are added to root, otherwise a non-null root only
     * supplies layout parameters.
     */
    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_course_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ProfileCardBinding(Object bindingComponent, View root, int viewIndex, ConstraintLayout rootLayout, TextView titleView, LinearLayout contentLayout, FrameLayout iconFrame, ImageView iconView, TextView nameView, TextView subtitleView, ImageView primaryImage, ImageView secondaryImage, ImageView tertiaryImage, RatingBar ratingBar, LinearLayout ratingContainer, ImageView badgeImage, ImageView footerImage, FrameLayout extraFrame) {
        // viewIndex goes unchanged to ViewDataBinding as its count of observable fields; each view
        // reference below is assigned once here and cannot change afterwards.
        super(bindingComponent, root, viewIndex);

        this.rootLayout = rootLayout;

        this.titleView = titleView;

        this.contentLayout = contentLayout;

        this.iconFrame = iconFrame;

        this.iconView = iconView;

        this.nameView = nameView;

        this.subtitleView = subtitleView;

        this.primaryImage = primaryImage;

        this.secondaryImage = secondaryImage;

        this.tertiaryImage = tertiaryImage;

        this.ratingBar = ratingBar;

        this.ratingContainer = ratingContainer;

        this.badgeImage = badgeImage;

        this.footerImage = footerImage;

    }
}
