/*
 * Error dialog model for a lesson launch failure: null is passed as the negative caption, and mask
 * 32 makes the dialog non-cancelable. Title, message and positive caption must be non-null.
 */
package app.error;

import app.lms.support.course.LessonLaunchException;

import kotlin.jvm.internal.Intrinsics;

public final class GenericErrorModel extends ErrorDialogModel {

    public GenericErrorModel(LessonLaunchException exception, String title, String message, String positiveButtonCaption, String negativeButtonCaption, int mask) {
        super(
                exception,
                title,
                message,
                positiveButtonCaption,
                null,
                false,
                32
        );
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveButtonCaption, "positiveButtonCaption");
    }
}
