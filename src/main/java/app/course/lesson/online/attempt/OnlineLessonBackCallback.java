/*
 * Handles the system back press for an online lesson: it steps back through the WebView page
 * history first and only leaves the screen once that history is empty.
 */
package app.course.lesson.online.attempt;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.course.lesson.online.OnlineLessonFragment;

/**
 * Goes back in the WebView history, or navigates up when there is no history left.
 */
public final class OnlineLessonBackCallback extends OnBackPressedCallback {

    public final OnlineLessonFragment fragment;

    public OnlineLessonBackCallback(OnlineLessonFragment fragment) {
        // Passing true makes the callback active as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (this.fragment.getBinding().webView.canGoBack()) {
            this.fragment.getBinding().webView.goBack();
        } else {
            NavHostFragment.findNavController(this.fragment).navigateUp();
        }
    }
}
