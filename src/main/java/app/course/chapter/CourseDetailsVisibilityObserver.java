package app.course.chapter;

import androidx.lifecycle.Observer;

import app.databinding.CourseDetailsBinding;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or hides the tab strip based on the emitted flag.
 */
public final class CourseDetailsVisibilityObserver implements Observer {

    public CourseDetailsVisibilityObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        CourseDetailsFragment fragment = this.fragment;
        Boolean blank = (Boolean) it;
        int defaultIndex = CourseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CourseDetailsBinding courseDetailsBinding = fragment.binding;
        // A missing binding ends in an exception, not a silent skip.
        if (courseDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so true hides the tabs. A null flag fails on
        // unboxing.
        courseDetailsBinding.layoutTabs.setVisibility(!blank.booleanValue() ? 0 : 8);
    }

    public final CourseDetailsFragment fragment;
}
