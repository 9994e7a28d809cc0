package app.upload;

import d.y.c.j_2;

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
        j_2.e(fileId, "fileId");
        this.fileId = fileId;
    }
}
