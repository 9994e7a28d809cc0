/*
 * Carries the three string arguments (course id, curriculum id and course type) for the navigation
 * action to the course details screen. getArguments copies each into a Bundle under a key equal to
 * its field name, and equals, hashCode and toString compare, mix and print all three.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;


import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionShowCourseDetails implements NavDirections {
    public final String courseId;
    public final String curriculumId;
    public final String courseType;

    /**
     * All three are required; a null one fails here rather than later in hashCode, which calls
     * hashCode on each field directly.
     */
    public ActionShowCourseDetails(String courseId, String curriculumId, String courseType) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        this.courseId = courseId;
        this.curriculumId = curriculumId;
        this.courseType = courseType;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", this.courseId);
        bundle.putString("curriculumId", this.curriculumId);
        bundle.putString("courseType", this.courseType);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_show_course_details;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionShowCourseDetails)) return false;
        ActionShowCourseDetails other = (ActionShowCourseDetails) o;
        if (!Intrinsics.areEqual(this.courseId, other.courseId)) return false;
        if (!Intrinsics.areEqual(this.curriculumId, other.curriculumId)) return false;
        if (!Intrinsics.areEqual(this.courseType, other.courseType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the three hashes as (courseId*31 + curriculumId)*31 + courseType, with int
        // wrap-around. For the strings "a", "b" and "c" (hashes 97, 98 and 99), that gives 3007,
        // then 3105*31 = 96255, then 96354.
        int result = this.courseId.hashCode() * 31;
        int combined = (result + this.curriculumId.hashCode()) * 31;
        return this.courseType.hashCode() + combined;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionShowCourseDetails(courseId=").append(this.courseId);
        sb.append(", curriculumId=").append(this.curriculumId);
        sb.append(", courseType=");
        return sb.append(this.courseType).append(')').toString();
    }
}
