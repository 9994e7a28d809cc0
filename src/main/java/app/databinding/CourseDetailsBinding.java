/*
 * Holds typed references to the views of a course details screen and the view model they are bound
 * to. The constructor receives each view already looked up and stores it in a final field, so
 * callers reach views through these fields instead of searching by id. Rendering and change
 * tracking are left to a subclass, which must implement setViewModel to store the model and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.beltezo.app.presentation.course.detail.CourseDetailsViewModel;
import com.beltezo.app.presentation.custom.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class CourseDetailsBinding extends ViewDataBinding {

    public final TextView textTitle;

    public final ExpandableTextView textDescription;

    public final TextView textDuration;

    public final TextView textPrice;

    public final TextView textCategory;

    public final CircularProgressButton enrollButton;

    public final FrameLayout loadingOverlay;

    public final TextView textInstructor;

    public final TextView textDate;

    public final TextView textRating;

    public final TextView textStatus;

    public final ImageView imageCover;

    public final TextView textCount;

    public final ViewPager2 viewPager;

    public final LinearLayout layoutTabs;

    public final ProgressBar progressBar;

    public final RatingBar ratingBar;

    public final LinearLayout layoutContent;

    public final TabLayout tabLayout;

    /**
     * Null until a view model is supplied; it is not final because it can be replaced after
     * construction.
     */
    public CourseDetailsViewModel viewModel;

    /**
     * The first three arguments go straight to ViewDataBinding: the binding component, the root
     * view and n, the number of observable fields the binding may watch. The views that follow are
     * assigned in order to the fields below.
     */
    public CourseDetailsBinding(Object object, View view, int n, TextView textView, ExpandableTextView expandableTextView, TextView textView2, TextView textView3, TextView textView4, CircularProgressButton circularProgressButton, FrameLayout frameLayout, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ImageView imageView, RelativeLayout relativeLayout, TextView textView9, ViewPager2 viewPager2, LinearLayout linearLayout, ProgressBar progressBar, RatingBar ratingBar, LinearLayout linearLayout2, TabLayout tabLayout) {
        super(object, view, n);
        this.textTitle = textView;
        this.textDescription = expandableTextView;
        this.textDuration = textView2;
        this.textPrice = textView3;
        this.textCategory = textView4;
        this.enrollButton = circularProgressButton;
        this.loadingOverlay = frameLayout;
        this.textInstructor = textView5;
        this.textDate = textView6;
        this.textRating = textView7;
        this.textStatus = textView8;
        this.imageCover = imageView;
        this.textCount = textView9;
        this.viewPager = viewPager2;
        this.layoutTabs = linearLayout;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.layoutContent = linearLayout2;
        this.tabLayout = tabLayout;
    }

    /**
     * Implementations record the model here and request a rebind so the views reflect it.
     */
    public abstract void setViewModel(CourseDetailsViewModel courseDetailsViewModel);
}
