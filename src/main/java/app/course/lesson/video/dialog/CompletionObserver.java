package app.course.lesson.video.dialog;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.course.lesson.MarkCompleteState;

import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import j.s.f0;
import timber.log.Timber;

/**
 * Reacts to lesson completion status by navigating through the fragment's NavController.
 */
public final class CompletionObserver implements f0 {
    public final VideoLessonFragment fragment;

    @Override
    public final void d(Object obj) {
        VideoLessonFragment fragment = this.fragment;
        MarkCompleteState isCompleted = (MarkCompleteState) obj;
        if (isCompleted != null) {
            Timber.d("markCompleteStatus=" + isCompleted);

            int ordinal = isCompleted.ordinal();

            // Only ordinals 1 and 2 navigate, and null is ignored. Reordering MarkCompleteState's
            // constants changes which states do this.
            if (ordinal == 1 || ordinal == 2) {
                NavController controller = NavHostFragment.M0(fragment);
                controller.h();
            }
        }
    }

    public CompletionObserver(VideoLessonFragment fragment) {
        this.fragment = fragment;
    }
}
