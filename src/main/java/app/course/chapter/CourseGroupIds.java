/*
 * Immutable value holding a curriculum id, a group id and the ordered course ids of that group.
 * Equality, hashing and the string form all cover these three fields, so two instances built from
 * the same values are interchangeable as map keys or in comparisons.
 */
package app.course.chapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CourseGroupIds {
    public final List<String> courseIds;
    public final String curriculumId;
    public final String groupId;

    /**
     * All three arguments must be non-null or construction throws. The list reference is kept as
     * given, not copied.
     */
    public CourseGroupIds(String curriculumId, String groupId, List<String> courseIds) {
        Intrinsics.checkNotNullParameter(curriculumId, "curriculumId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(courseIds, "courseIds");
        this.curriculumId = curriculumId;
        this.groupId = groupId;
        this.courseIds = courseIds;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseGroupIds)) {
            return false;
        }
        CourseGroupIds courseGroupIds = (CourseGroupIds) obj;
        // Equal only when both ids and the course id list match; List equality compares elements
        // in order, so the same ids in another order are not equal.
        if (!Intrinsics.areEqual(this.curriculumId, courseGroupIds.curriculumId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupId, courseGroupIds.groupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.courseIds, courseGroupIds.courseIds)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is (curriculumId * 31 + groupId) * 31 + courseIds, over the same fields equals
        // checks, so equal instances hash alike.
        return this.courseIds.hashCode() + (this.curriculumId.hashCode() * 31 + this.groupId.hashCode()) * 31;
    }

    public String toString() {
        return new StringBuilder("CourseGroupIds(curriculumId=").append(this.curriculumId).append(", groupId=")
                .append(this.groupId).append(", courseIds=").append(this.courseIds).append(')').toString();
    }
}
