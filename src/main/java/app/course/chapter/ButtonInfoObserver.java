/*
 * Observes the course button info for the details fragment. Each emitted view model is logged and
 * bound to the menu button layout, and then the activity's options menu is invalidated.
 */
package app.course.chapter;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ButtonInfoObserver implements Observer {

    public ButtonInfoObserver(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        CourseDetailsFragment fragment = this.fragment;
        CourseItemViewModel buttonInfo = (CourseItemViewModel) it;
        int defaultIndex = CourseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Timber.d(Intrinsics.stringPlus("buttonInfo observed as ", buttonInfo));
        fragment.getMenuButtonBinding().setViewModel(buttonInfo);
        // This asks the activity to rebuild its options menu, so the fragment's menu callbacks run
        // again with the newly bound state.
        fragment.requireActivity().invalidateOptionsMenu();
    }

    public final CourseDetailsFragment fragment;
}
