/*
 * Leaves the application lesson screen once marking the lesson complete succeeds. onChanged
 * receives the mark-complete state and navigates up from the fragment only for SUCCESS; null or
 * any other state leaves the screen in place.
 */
package app.lesson.content;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.course.lesson.LessonViewModel;

import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ApplicationLessonCompletionObserver implements Observer {
    public final ApplicationLessonFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ApplicationLessonFragment fragment = this.fragment;
        LessonViewModel.MarkCompleteState it = (LessonViewModel.MarkCompleteState) obj;
        int initialState = ApplicationLessonFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Enum values are compared by identity, and a null state fails the first test, so no
        // navigation occurs.
        if (it != null && it == LessonViewModel.MarkCompleteState.SUCCESS) {
            Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
            // findNavController throws if the fragment is not hosted inside a navigation host.
            NavController controller = NavHostFragment.findNavController(fragment);
            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
            controller.navigateUp();
        }
    }

    public ApplicationLessonCompletionObserver(ApplicationLessonFragment applicationLessonFragment) {
        this.fragment = applicationLessonFragment;
    }
}
