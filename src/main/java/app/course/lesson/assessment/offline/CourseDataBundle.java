/*
 * Groups the course info, course details and lesson detail that offline assessment and survey
 * requests need into an immutable value compared field by field. A LaunchPackage carries one, and
 * the web view client passes its three parts to each handler call it makes.
 */
package app.course.lesson.assessment.offline;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;

import kotlin.jvm.internal.Intrinsics;

public final class CourseDataBundle {
    public final CourseDetails courseDetails;
    public final CourseInfo courseInfo;
    public final CourseLessonDetail lessonDetail;

    public CourseDataBundle(CourseInfo courseInfo, CourseDetails courseDetails, CourseLessonDetail lessonDetail) {
        // All three parts are required; a null for any of them throws from the parameter check
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(courseInfo, "courseInfo");
        Intrinsics.checkNotNullParameter(courseDetails, "courseDetails");
        Intrinsics.checkNotNullParameter(lessonDetail, "lessonDetail");
        this.courseInfo = courseInfo;
        this.courseDetails = courseDetails;
        this.lessonDetail = lessonDetail;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseDataBundle)) {
            return false;
        }
        CourseDataBundle courseDataBundle = (CourseDataBundle) obj;
        // Fields are compared in the order info, details, lesson, and the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.courseInfo, courseDataBundle.courseInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.courseDetails, courseDataBundle.courseDetails)) {
            return false;
        }
        return Intrinsics.areEqual(this.lessonDetail, courseDataBundle.lessonDetail);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31 in the order info, details, lesson. Hashes
        // of 1, 2 and 3 give (1 × 31 + 2) × 31 + 3 = 1026.
        return this.lessonDetail.hashCode() + ((this.courseDetails.hashCode() + (this.courseInfo.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("CourseDataBundle(courseInfo=").append(this.courseInfo).append(", courseDetails=").append(this.courseDetails).append(", lessonDetail=").append(this.lessonDetail).append(')').toString();
    }
}
