/*
 * Carries one LessonLaunchIds value as the only argument of a navigation action, so a navigation
 * controller can move to the offline AICC lesson screen with it. getArguments packs the value into
 * a Bundle under the key lessonLaunchIds, and getActionId names the action resource; equality,
 * hash and text all depend on that one value.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Final, so equals can rely on instanceof without a subclass breaking symmetry.
 */
public final class ActionShowAiccLessonOffline implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowAiccLessonOffline(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type check gives the same answer on every call, yet runs each time. Parcelable is
        // tried first, then Serializable, which also covers any enum; any other type makes the
        // call throw instead of returning a Bundle.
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
        return R.id.action_show_aicc_lesson_offline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionShowAiccLessonOffline)) return false;
        ActionShowAiccLessonOffline other = (ActionShowAiccLessonOffline) o;
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionShowAiccLessonOffline(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
