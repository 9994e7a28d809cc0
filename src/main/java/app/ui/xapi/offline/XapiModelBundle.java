/*
 * Immutable holder of the course info, course details and lesson that XapiWebViewClient passes to
 * the statement handler. It provides value-based equality, hashing and a readable string form.
 */
package app.ui.xapi.offline;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;

import kotlin.jvm.internal.Intrinsics;

public final class XapiModelBundle {
    public final CourseInfo courseInfo;
    public final CourseDetails courseDetails;
    public final CourseLessonDetail lesson;

    public XapiModelBundle(CourseInfo courseInfo, CourseDetails courseDetails, CourseLessonDetail lesson) {
        this.courseInfo = courseInfo;
        this.courseDetails = courseDetails;
        this.lesson = lesson;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XapiModelBundle)) {
            return false;
        }
        XapiModelBundle xapiModelBundle = (XapiModelBundle) obj;
        // Fields are compared in order with null-aware equality, and the check stops at the first
        // difference.
        if (!Intrinsics.areEqual(this.courseInfo, xapiModelBundle.courseInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.courseDetails, xapiModelBundle.courseDetails)) {
            return false;
        }
        return Intrinsics.areEqual(this.lesson, xapiModelBundle.lesson);
    }

    @Override
    public int hashCode() {
        // Unlike equals, hashCode dereferences each field, so a null field throws
        // NullPointerException here.
        int hashCode = this.courseInfo.hashCode();
        // Standard 31-multiplier combination: for field hashes a, b and c the result is (a*31 +
        // b)*31 + c. For example, 1, 2 and 3 give 1026.
        return this.lesson.hashCode() + ((this.courseDetails.hashCode() + (hashCode * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder E = new StringBuilder("XapiModelBundle(courseInf=");
        E.append(this.courseInfo);
        E.append(", courseDetails=");
        E.append(this.courseDetails);
        E.append(", lesson=");
        E.append(this.lesson);
        E.append(')');
        return E.toString();
    }
}
