package app.upload;

import kotlin.jvm.internal.Intrinsics;

/**
 * Terminal state that holds the id the file has after a successful upload.
 */
public final class UploadComplete extends UploadState {
    /**
     * The final file id of the upload.
     */
    public final String fileId;

    public UploadComplete(String fileId) {
        super(null);
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        this.fileId = fileId;
    }
}
