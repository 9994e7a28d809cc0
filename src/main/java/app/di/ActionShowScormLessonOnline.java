/*
 * Navigation directions for the action_show_scorm_lesson_online action, carrying one
 * LessonLaunchIds. On each call, getArguments writes it into a fresh Bundle under lessonLaunchIds.
 * The shape matches the offline SCORM and online lesson directions; only the returned action id
 * differs.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionShowScormLessonOnline implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowScormLessonOnline(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle is built per call, so a caller can change the returned bundle without
        // affecting this object or later calls.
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
        // The id is a generated resource constant. Navigating with these directions fails unless
        // the current destination's graph defines this action.
        return R.id.action_show_scorm_lesson_online;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionShowScormLessonOnline)) {
            return false;
        }
        ActionShowScormLessonOnline other = (ActionShowScormLessonOnline) o;
        // Intrinsics.areEqual is a null-safe equals that delegates to LessonLaunchIds.equals.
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
        return new StringBuilder("ActionShowScormLessonOnline(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
