/*
 * Immutable pair of a course group and a list of course info entries. Equality, hashing and the
 * string form all cover both fields.
 */
package app.course.chapter;

import com.beltezo.app.domain.type.course.CourseGroup;
import com.beltezo.app.domain.type.course.CourseInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CourseGroupWrapper {
    public final List<CourseInfo> courses;
    public final CourseGroup group;

    /**
     * Both arguments must be non-null; the list reference is kept as given, not copied.
     */
    public CourseGroupWrapper(CourseGroup group, List<CourseInfo> courses) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(courses, "courses");
        this.group = group;
        this.courses = courses;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseGroupWrapper)) {
            return false;
        }
        CourseGroupWrapper courseGroupWrapper = (CourseGroupWrapper) obj;
        // Intrinsics.areEqual compares by equals and treats two nulls as equal. Here the group
        // must match first, then the list element by element.
        if (!Intrinsics.areEqual(this.group, courseGroupWrapper.group)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.courses, courseGroupWrapper.courses)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is group * 31 + courses, over the two fields equals compares, so equal wrappers
        // land in the same hash bucket.
        return this.courses.hashCode() + (this.group.hashCode() * 31);
    }

    public String toString() {
        return new StringBuilder("CourseGroupWrapper(group=").append(this.group).append(", courses=").append(this.courses).append(')').toString();
    }
}
