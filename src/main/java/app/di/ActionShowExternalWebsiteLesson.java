/*
 * Navigation action toward the external website lesson screen, holding the LessonLaunchIds that
 * screen needs. getArguments turns that value into a Bundle entry keyed lessonLaunchIds, and
 * getActionId supplies the action resource. The value alone defines equality, hash code and string
 * form.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionShowExternalWebsiteLesson implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowExternalWebsiteLesson(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Picks the Bundle method by the declared type of LessonLaunchIds rather than the runtime
        // object, so the choice is the same for every instance. A type that is neither Parcelable
        // nor Serializable fails at this call, not at construction.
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
        return R.id.action_show_external_website_lesson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionShowExternalWebsiteLesson)) return false;
        ActionShowExternalWebsiteLesson other = (ActionShowExternalWebsiteLesson) o;
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        // The output depends on LessonLaunchIds.toString, wrapped as the class name with the value
        // in parentheses.
        return new StringBuilder("ActionShowExternalWebsiteLesson(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
