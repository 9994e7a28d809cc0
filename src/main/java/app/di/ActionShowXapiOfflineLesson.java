/*
 * Holds the LessonLaunchIds argument of the navigation action to the Xapi offline lesson screen.
 * Navigation asks getActionId for the action resource and getArguments for a Bundle keyed
 * lessonLaunchIds. The value is final and checked non-null, so each instance keeps one value for
 * life, and equals and hashCode rest on it.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionShowXapiOfflineLesson implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowXapiOfflineLesson(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Storage follows the static type of LessonLaunchIds: putParcelable if it implements
        // Parcelable, putSerializable if it is only Serializable, and otherwise an
        // UnsupportedOperationException naming the class.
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
        return R.id.action_show_xapi_offline_lesson;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance short-circuits; otherwise another instance of this final class is
        // equal only when its LessonLaunchIds equals this one.
        if (this == o) return true;
        if (!(o instanceof ActionShowXapiOfflineLesson)) return false;
        ActionShowXapiOfflineLesson other = (ActionShowXapiOfflineLesson) o;
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionShowXapiOfflineLesson(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
