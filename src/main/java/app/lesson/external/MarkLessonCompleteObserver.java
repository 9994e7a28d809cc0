/*
 * Writes each observed mark-complete state to the debug log; the shared INSTANCE can be registered
 * wherever this logging is needed.
 */
package app.lesson.external;

import androidx.lifecycle.Observer;

import app.course.lesson.LessonViewModel;

import com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonFragment;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Logs the mark-complete state of the lesson.
 */
public final class MarkLessonCompleteObserver implements Observer {

    /**
     * The class holds no fields, so one instance can be reused across observers and lifecycles.
     */
    public static final MarkLessonCompleteObserver INSTANCE = new MarkLessonCompleteObserver();

    @Override
    public final void onChanged(final Object value) {
        LessonViewModel.MarkCompleteState state = (LessonViewModel.MarkCompleteState) value;
        ExternalWebsiteLessonFragment.Companion.getInitialValue();
        // The log text comes from the state's toString, so its detail depends on that class.
        Timber.d(Intrinsics.stringPlus("mark lesson complete, ", state));
    }
}
