/*
 * Reverts a lesson row's submit button from its loading animation whenever the lesson's button
 * becomes disabled.
 */
package app.course.chapter;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class LessonEnabledObserver implements Observer<Boolean> {
    public final LessonItemViewHolder holder;

    @Override
    public final void onChanged(Boolean enabled) {
        // True leaves the button alone; a null value would throw on unboxing.
        if (!enabled) {
            this.holder.binding.submitButton.revertAnimation(() -> Unit.INSTANCE);
        }
    }

    public LessonEnabledObserver(LessonItemViewHolder holder) {
        this.holder = holder;
    }
}
