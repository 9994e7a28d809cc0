/*
 * Shows or hides the tab row of the details fragment from an emitted Boolean. Hidden tabs use GONE
 * rather than INVISIBLE, so they give up their space in the layout.
 */
package app.course.chapter;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.CourseDetailsBinding;
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDetailsVisibilityObserver implements Observer {

    public CourseDetailsVisibilityObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        CourseDetailsFragment fragment = this.fragment;
        Boolean hidden = (Boolean) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CourseDetailsBinding courseDetailsBinding = fragment.binding;
        // A null binding throws an uninitialized-property error instead of ignoring the value, so
        // emissions must arrive while the fragment's binding is set.
        if (courseDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // True hides the tabs. A null flag fails on unboxing.
        courseDetailsBinding.layoutTabs.setVisibility(!hidden.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public final CourseDetailsFragment fragment;
}
