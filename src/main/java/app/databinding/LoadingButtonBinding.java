/*
 * Abstract binding for the lesson item card layout. It exposes that layout's views and a
 * LessonItemViewModel variable that subclasses bind through setViewModel. inflate asks
 * DataBindingUtil for the card_lesson_item layout's binding, which is returned typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.course.chapter.LessonItemViewModel;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import com.beltezo.learn.R;

public abstract class LoadingButtonBinding extends ViewDataBinding {

    public static final int NO_ID;
    public LessonItemViewModel viewModel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout buttonContainer;
    public final ImageView logoImage;
    public final ImageView iconImage;
    public final TextView errorText;
    public final CircularProgressButton submitButton;
    public final TextView linkText;
    public final TextView footerText;

    static {
        NO_ID = 0;
    }

    public LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
        , TextView subtitleText
        , LinearLayout buttonContainer
        , ImageView logoImage
        , ImageView iconImage
        , TextView errorText
        , CircularProgressButton submitButton
        , TextView linkText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as headerText is stored as titleText. Each of the other views is stored
        // under the name of its argument.
        this.titleText = headerText;
        this.subtitleText = subtitleText;
        this.buttonContainer = buttonContainer;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.linkText = linkText;
        this.footerText = footerText;
    }

    /**
     * Concrete subclasses store the model and schedule a rebind so the card shows its values.
     */
    public abstract void setViewModel(LessonItemViewModel viewModel);

    /**
     * attachToRoot and the parent are passed straight to DataBindingUtil. The result is typed as
     * this class, so the binding generated for card_lesson_item has to extend it.
     */
    public static LoadingButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.card_lesson_item, root, attachToRoot);
    }
}
