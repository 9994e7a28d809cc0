/*
 * Selects the lesson when its row's logo is tapped, without the loading animation that the
 * button's listener starts.
 */
package app.course.chapter;

import android.view.View;

public final class LessonSelectClickListener implements View.OnClickListener {
    public final LessonItemViewModel lessonItemViewModel;

    @Override
    public final void onClick(View view) {
        this.lessonItemViewModel.selectLesson();
    }

    public LessonSelectClickListener(LessonItemViewModel lessonItemViewModel) {
        this.lessonItemViewModel = lessonItemViewModel;
    }
}
