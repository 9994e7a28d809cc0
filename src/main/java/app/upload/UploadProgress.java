package app.upload;

import d.y.c.j_2;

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
        j_2.e(progress, "progress");
        this.progress = progress;
    }
}
