/*
 * Wraps the LessonLaunchIds of the lesson to open as the single argument of the navigation action
 * to the application lesson screen. A navigation controller reads the action resource from
 * getActionId and the Bundle from getArguments, where the value sits under the key
 * lessonLaunchIds.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionShowApplicationLesson implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    /**
     * Rejects a null value up front, which is what lets hashCode call lessonLaunchIds.hashCode
     * without a null check.
     */
    public ActionShowApplicationLesson(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(LessonLaunchIds.class)) {
            bundle.putParcelable("lessonLaunchIds", this.lessonLaunchIds);
        } else {
            // Reached only when LessonLaunchIds is not Parcelable. A Serializable type, including
            // any enum, is stored with putSerializable; any other type makes every call throw
            // UnsupportedOperationException.
            if (!Serializable.class.isAssignableFrom(LessonLaunchIds.class)) {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(LessonLaunchIds.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("lessonLaunchIds", (Serializable) (Object) this.lessonLaunchIds);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_show_application_lesson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionShowApplicationLesson)) return false;
        ActionShowApplicationLesson other = (ActionShowApplicationLesson) o;
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionShowApplicationLesson(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
