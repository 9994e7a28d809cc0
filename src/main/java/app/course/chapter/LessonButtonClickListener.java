/*
 * Handles a tap on a lesson's progress button: it starts the button's loading animation, then
 * selects the lesson.
 */
package app.course.chapter;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import kotlin.Unit;

public final class LessonButtonClickListener implements View.OnClickListener {
    public final CircularProgressButton button;
    public final LessonItemViewModel lessonItemViewModel;

    @Override
    public final void onClick(View view) {
        // The animation starts before selection so the button already shows progress while the
        // callback runs; the lambda passed in only returns Unit.
        this.button.startAnimation(() -> Unit.INSTANCE);
        this.lessonItemViewModel.selectLesson();
    }

    public LessonButtonClickListener(CircularProgressButton button, LessonItemViewModel lessonItemViewModel) {
        this.button = button;
        this.lessonItemViewModel = lessonItemViewModel;
    }
}
