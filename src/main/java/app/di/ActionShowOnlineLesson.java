/*
 * Describes one navigation step for the Navigation library. It is a NavDirections value that pairs
 * the action_show_online_lesson action id with a bundle holding a single LessonLaunchIds under the
 * key lessonLaunchIds. Instances compare and hash by that payload, so two directions built from
 * equal ids are equal.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionShowOnlineLesson implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowOnlineLesson(LessonLaunchIds lessonLaunchIds) {
        // Null is rejected here, which lets hashCode and getArguments use the field without null
        // checks.
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type test is on the declared class, not on the instance, so every call takes the
        // same branch. If the type is neither Parcelable nor Serializable, each call throws
        // instead of building a bundle.
        if (Parcelable.class.isAssignableFrom(LessonLaunchIds.class)) {
            bundle.putParcelable("lessonLaunchIds", lessonLaunchIds);
        } else if (Serializable.class.isAssignableFrom(LessonLaunchIds.class)) {
            bundle.putSerializable("lessonLaunchIds", (Serializable) (Object) lessonLaunchIds);
        } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(LessonLaunchIds.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_show_online_lesson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionShowOnlineLesson)) {
            return false;
        }
        ActionShowOnlineLesson other = (ActionShowOnlineLesson) o;
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionShowOnlineLesson(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
