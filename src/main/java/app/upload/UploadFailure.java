package app.upload;

import d.y.c.j_2;

/**
 * Terminal upload state that carries the cause of the failure.
 */
public final class UploadFailure extends UploadState {

    public final Throwable error;

    public UploadFailure(Throwable error) {
        super(null);
        j_2.e(error, "error");
        this.error = error;
    }
}
