/*
 * Pairs a lesson detail with its course info as an immutable value. It compares and hashes by both
 * fields, so two packages with equal fields are equal and share a hash code.
 */
package app.course.lesson.video.dialog;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;

import java.util.Objects;

public final class VideoSourcePackage {
    public final CourseInfo courseInfo;
    public final CourseLessonDetail lessonDetail;

    public VideoSourcePackage(CourseLessonDetail courseLessonDetail, CourseInfo courseInfo) {
        this.lessonDetail = courseLessonDetail;
        this.courseInfo = courseInfo;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual 31 multiplier: a detail hash of 5 and a course
        // hash of 2 give 5 * 31 + 2 = 157.
        return this.courseInfo.hashCode() + this.lessonDetail.hashCode() * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CreateVideoSourcePackage(courseLessonDetail=");
        builder.append(this.lessonDetail);
        builder.append(", courseInfo=");
        builder.append(this.courseInfo);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns early; otherwise both fields must match, and Objects.equals treats two
        // nulls as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoSourcePackage)) {
            return false;
        }
        VideoSourcePackage otherPackage = (VideoSourcePackage) other;
        if (!Objects.equals(this.lessonDetail, otherPackage.lessonDetail)) {
            return false;
        }
        return Objects.equals(this.courseInfo, otherPackage.courseInfo);
    }
}
