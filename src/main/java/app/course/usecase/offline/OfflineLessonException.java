/*
 * Unchecked exception whose detail text is the message, which must not be null.
 */
package app.course.usecase.offline;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineLessonException extends RuntimeException {

    public OfflineLessonException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
