/*
 * Base for error dialog contents: the title, the message and the two button captions, plus a
 * cancelable flag that stays mutable after construction. The last constructor argument is a bit
 * mask applied before the fields are set.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public class ErrorDialogModel {

    public final String title;
    public final String message;
    public final String positiveButtonCaption;
    public final String negativeButtonCaption;
    public boolean cancelable;

    public ErrorDialogModel(
            Throwable exception,
            String title,
            String message,
            String positiveButtonCaption,
            String negativeButtonCaption,
            boolean cancelable,
            int i
    ) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveButtonCaption, "positiveButtonCaption");

        // Bit 16 replaces the negative caption with null, and bit 32 forces cancelable to false.
        // With mask 32, 32 & 16 is 0, so only cancelable is overridden.
        negativeButtonCaption = (i & 16) != 0 ?
                (String)null : negativeButtonCaption;
        cancelable = (i & 32) != 0 ? false : cancelable;

        this.title = title;
        this.message = message;
        this.positiveButtonCaption = positiveButtonCaption;
        this.negativeButtonCaption = negativeButtonCaption;
        this.cancelable = cancelable;
    }

}
