/*
 * Failed upload state carrying the Throwable that caused it, which must not be null.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFailure extends UploadState {

    public final Throwable error;

    public UploadFailure(Throwable error) {
        super(null);
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }
}
