/*
 * Immutable record of a course id, lesson id and course type, compared, hashed and printed by
 * value.
 */
package app.lms.support.course;

import com.beltezo.app.domain.type.course.CourseType;

import java.util.Objects;

public final class RecentCourseInfo {
    public final String courseId;
    public final String lessonId;
    public final CourseType courseType;

    public RecentCourseInfo(String courseId, String lessonId, CourseType courseType) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.courseType = courseType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecentCourseInfo)) return false;
        RecentCourseInfo o = (RecentCourseInfo) other;
        // Objects.equals lets either id be null; two nulls count as equal.
        if (!Objects.equals(this.courseId, o.courseId)) return false;
        if (!Objects.equals(this.lessonId, o.lessonId)) return false;
        // Course types are compared by reference, not by equals.
        if (this.courseType != o.courseType) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps null to 0, so an instance with all three fields null hashes to 0.
        int result = Objects.hashCode(courseId);
        result = result * 31 + Objects.hashCode(lessonId);
        result = result * 31 + Objects.hashCode(courseType);
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", e.g. RecentCourseInfo(courseId=c1, lessonId=null,
        // courseType=null).
        StringBuilder builder = new StringBuilder();
        builder.append("RecentCourseInfo(");
        builder.append("courseId=");
        builder.append(courseId);
        builder.append(", ");
        builder.append("lessonId=");
        builder.append(lessonId);
        builder.append(", ");
        builder.append("courseType=");
        builder.append(courseType);
        builder.append(')');
        return builder.toString();
    }
}
