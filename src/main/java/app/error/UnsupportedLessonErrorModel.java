/*
 * Error dialog model for a lesson whose content type is not supported. The base constructor
 * receives null for the negative caption and mask 32, which makes the dialog non-cancelable, and
 * acceptCaption becomes the positive caption.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedLessonErrorModel extends ErrorDialogModel {

    public UnsupportedLessonErrorModel(
            UnsupportedLessonException exception,
            String title,
            String message,
            String acceptCaption,
            String declineCaption,
            int mask
    ) {
        super(
                exception,
                title,
                message,
                acceptCaption,
                null,
                false,
                32
        );
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(acceptCaption, "positiveButtonCaption");
    }
}
