/*
 * Wraps the failure behind a course download and records which course it was. Both the course id
 * and the cause must be non-null, and the checks throw otherwise.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class CourseDownloadException extends Exception {

    public final String courseId;
    public CourseDownloadException(String courseId, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.courseId = courseId;
    }
}
