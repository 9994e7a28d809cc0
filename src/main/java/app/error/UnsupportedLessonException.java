/*
 * Signals an unsupported lesson type, with the lesson id and type in the message. The message is
 * built before the null checks because the super call must come first.
 */
package app.error;

import com.beltezo.app.domain.type.course.LessonContentType;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedLessonException extends Exception {
        public UnsupportedLessonException(String lessonId, LessonContentType contentType) {
            super("Lesson not supported: Id: " + lessonId+ ", type: "+ contentType);
            Intrinsics.checkNotNullParameter(lessonId, "lessonId");
            Intrinsics.checkNotNullParameter(contentType, "contentType");
        }
}
