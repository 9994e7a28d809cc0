/*
 * Observer that sends the offline lesson fragment's navigation back one step each time it receives
 * true.
 */
package app.ui.xapi.offline;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineFragment;

public final class NavigateUpObserver implements Observer<Boolean> {
    public final TinCanLessonOfflineFragment fragment;

    public NavigateUpObserver(TinCanLessonOfflineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean navigateUp) {
        // Auto-unboxing makes a null value throw NullPointerException, while false does nothing.
        if (navigateUp) {
            NavHostFragment.findNavController(this.fragment).navigateUp();
        }
    }
}
