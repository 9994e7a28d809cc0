/*
 * Packages a LessonLaunchIds as the argument of the action_show_scorm_lesson_offline navigation
 * action. It implements NavDirections, so a NavController can read both the action id and the
 * argument bundle from it. The value is immutable after construction and is the only input to
 * equality, hashing and the debug string.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionShowScormLessonOffline implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowScormLessonOffline(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (Parcelable.class.isAssignableFrom(LessonLaunchIds.class)) {
            // Parcelable is tried before Serializable, so a type implementing both is stored as a
            // parcelable.
            bundle.putParcelable("lessonLaunchIds", lessonLaunchIds);
        } else if (Serializable.class.isAssignableFrom(LessonLaunchIds.class)) {
            bundle.putSerializable("lessonLaunchIds", (Serializable) (Object) lessonLaunchIds);
        } else {
            // Reached only when LessonLaunchIds implements neither interface, and then
            // getArguments throws on every call.
            throw new UnsupportedOperationException(Intrinsics.stringPlus(LessonLaunchIds.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_show_scorm_lesson_offline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionShowScormLessonOffline)) {
            return false;
        }
        ActionShowScormLessonOffline other = (ActionShowScormLessonOffline) o;
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: both depend only on lessonLaunchIds, which the constructor
        // guarantees is non-null.
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionShowScormLessonOffline(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
