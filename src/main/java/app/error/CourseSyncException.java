/*
 * Wraps the failure behind a course sync together with the ids of the courses involved. The list
 * and the cause must be non-null, and the list is kept as passed in.
 */
package app.error;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CourseSyncException extends Exception {

    public final List<String> courseIds;
    public CourseSyncException(List<String> courseId, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.courseIds = courseId;
    }
}
