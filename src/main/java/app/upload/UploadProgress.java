package app.upload;

import kotlin.jvm.internal.Intrinsics;

/** The status progress of the current upload. */
public final class UploadProgress extends UploadState {
    /**
     * The status progress of the current upload.
     */
    public final UploadStatus progress;

    /**
     * Reports the current step of the upload rather than a percentage.
     */
    public UploadProgress(UploadStatus progress) {
        super(null);
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.progress = progress;
    }
}
