package app.upload;

/** Config for a type of file, including file types and restraints. */
public abstract class FileUploadConfig {
    /**
     * The parameter is never read; subclasses pass null.
     */
    public FileUploadConfig(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
