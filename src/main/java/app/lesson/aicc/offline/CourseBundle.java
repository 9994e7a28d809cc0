/*
 * Holds a course's info, its details and one lesson as a single value. Equality, hash and text
 * form are each taken from all three fields, in that order.
 */
package app.lesson.aicc.offline;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;


import kotlin.jvm.internal.Intrinsics;

public final class CourseBundle {
    public final CourseDetails courseDetails;
    public final CourseInfo courseInfo;
    public final CourseLessonDetail lesson;

    /**
     * Each argument is checked for null, so every field is non-null and hashCode can call them
     * directly.
     */
    public CourseBundle(CourseInfo courseInfo, CourseDetails courseDetails, CourseLessonDetail lesson) {
        Intrinsics.checkNotNullParameter(courseInfo, "courseInfo");
        Intrinsics.checkNotNullParameter(courseDetails, "courseDetails");
        Intrinsics.checkNotNullParameter(lesson, "lesson");
        this.courseInfo = courseInfo;
        this.courseDetails = courseDetails;
        this.lesson = lesson;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CourseBundle)) {
            return false;
        }
        CourseBundle bundle = (CourseBundle) other;
        if (!Intrinsics.areEqual(this.courseInfo, bundle.courseInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.courseDetails, bundle.courseDetails)) {
            return false;
        }
        return Intrinsics.areEqual(this.lesson, bundle.lesson);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as 31*(31*info + details) + lesson; for hashes 1, 2 and 3 that
        // gives 31*(31+2)+3 = 1026. Integer overflow wraps silently.
        return this.lesson.hashCode() + ((this.courseDetails.hashCode() + (this.courseInfo.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        // Produces text such as CourseBundle(courseInfo=..., courseDetails=..., lesson=...), with
        // each part's own toString.
        StringBuilder builder = new StringBuilder("CourseBundle(courseInfo=");
        builder.append(this.courseInfo);
        builder.append(", courseDetails=");
        builder.append(this.courseDetails);
        builder.append(", lesson=");
        builder.append(this.lesson);
        builder.append(')');
        return builder.toString();
    }
}
