/*
 * Describes one navigation step to the offline assessment lesson and carries the LessonLaunchIds
 * to open. The action resource comes from getActionId and the argument Bundle from getArguments.
 * Two instances count as equal, and hash alike, exactly when their LessonLaunchIds values are
 * equal, so they can be compared or kept in sets by value.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.beltezo.app.presentation.course.lesson.LessonLaunchIds;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActionShowAssessmentLessonOffline implements NavDirections {
    public final LessonLaunchIds lessonLaunchIds;

    public ActionShowAssessmentLessonOffline(LessonLaunchIds lessonLaunchIds) {
        Intrinsics.checkNotNullParameter(lessonLaunchIds, "lessonLaunchIds");
        this.lessonLaunchIds = lessonLaunchIds;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changing a returned Bundle leaves later calls
        // unaffected.
        Bundle bundle = new Bundle();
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
        return R.id.action_show_assessment_lesson_offline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionShowAssessmentLessonOffline)) return false;
        ActionShowAssessmentLessonOffline other = (ActionShowAssessmentLessonOffline) o;
        // Delegates to LessonLaunchIds.equals, so two actions built from separate but equal id
        // objects count as equal.
        if (!Intrinsics.areEqual(this.lessonLaunchIds, other.lessonLaunchIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.lessonLaunchIds.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionShowAssessmentLessonOffline(lessonLaunchIds=").append(this.lessonLaunchIds).append(')').toString();
    }
}
