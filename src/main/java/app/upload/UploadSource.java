package app.upload;

/**
 * Declares no members, so implementers owe nothing.
 */
public interface UploadSource {
}
