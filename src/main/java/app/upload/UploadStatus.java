package app.upload;

/** Progress of the current file upload. */
public enum UploadStatus {
    /** Queued for upload. */
    Queued("file upload task is about to start..."),
    /** Process the file (e.g. compress) before upload. */
    ProcessFile("Process file before upload, i.e. compress image"),
    /** the file binary has successfully uploaded. */
    FileUploaded("file binary has successfully uploaded"),
    /** waiting for file to be scanned. */
    ScanningFile("waiting for file to be scanned"),
    /** the file is ready for claim. */
    FileReady("the file is ready for claim"),
    /** the file is claimed in the LMS. */
    FileClaimed("the file is claimed in the LMS"),
    /** the file upload failed. */
    Failed("file upload failed");

    /**
     * The description is not stored, so it serves only as documentation. Constants are listed in
     * upload order, and reordering them changes ordinal().
     */
    UploadStatus(String description) {
    }
}
