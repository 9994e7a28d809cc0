/*
 * Watches the lesson's mark-complete state and leaves the video screen once that state reaches one
 * of two ordinals; every other value, and null, keeps the screen open.
 */
package app.course.lesson.video.dialog;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.course.lesson.LessonViewModel.MarkCompleteState;

import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import timber.log.Timber;

public final class CompletionObserver implements Observer {
    public final VideoLessonFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        VideoLessonFragment fragment = this.fragment;
        MarkCompleteState isCompleted = (MarkCompleteState) obj;
        if (isCompleted != null) {
            Timber.d("markCompleteStatus=" + isCompleted);

            // The branch goes by enum position, so reordering the enum's constants changes which
            // states navigate up.
            int ordinal = isCompleted.ordinal();

            if (ordinal == 1 || ordinal == 2) {
                NavController controller = NavHostFragment.findNavController(fragment);
                controller.navigateUp();
            }
        }
    }

    public CompletionObserver(VideoLessonFragment fragment) {
        this.fragment = fragment;
    }
}
