/*
 * Checked exception that wraps a cause. The term must be non-null but is neither stored nor added
 * to the message.
 */
package app.course.usecase.error;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTermException extends Exception {

    public SearchTermException(String term, Exception cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(term, "term");
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
