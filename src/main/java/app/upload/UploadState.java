package app.upload;

/** The state of a file upload. */
public abstract class UploadState {
    /**
     * Subclasses pass null here. The parameter is never read.
     */
    public UploadState(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

    public UploadState() {}

}
