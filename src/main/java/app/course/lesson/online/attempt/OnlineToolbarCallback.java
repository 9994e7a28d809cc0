/*
 * Declares a one-method callback that acts on an online lesson fragment.
 */
package app.course.lesson.online.attempt;

import com.beltezo.app.presentation.course.lesson.online.OnlineLessonFragment;

public interface OnlineToolbarCallback {
    void accept(OnlineLessonFragment fragment);
}
