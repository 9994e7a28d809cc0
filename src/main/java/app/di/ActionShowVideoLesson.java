/*
 * Packs the LessonLaunchIds for a video lesson into the navigation action that opens the video
 * lesson screen. The constructor insists on a non-null value; getArguments then stores it in a
 * fresh Bundle under lessonLaunchIds, and getActionId gives the action resource the controller
 * follows.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionShowVideoLesson implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowVideoLesson(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is checked first, so a type implementing both interfaces is written with
        // putParcelable. Serializable, which every enum is, is the fallback, and any other type
        // throws.
        if (Parcelable.class.isAssignableFrom(LessonLaunchIds.class)) {
            bundle.putParcelable("lessonLaunchIds", this.lessonLaunchIds);
        } else {
            if (!Serializable.class.isAssignableFrom(LessonLaunchIds.class)) {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(LessonLaunchIds.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("lessonLaunchIds", (Serializable) (Object) this.lessonLaunchIds);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_show_video_lesson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionShowVideoLesson)) return false;
        ActionShowVideoLesson other = (ActionShowVideoLesson) o;
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the wrapped value's hash, which keeps hashCode in step with equals because both
        // rest on that one field.
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionShowVideoLesson(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
