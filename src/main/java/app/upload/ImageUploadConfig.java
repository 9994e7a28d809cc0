package app.upload;

import okhttp3.MediaType;

/** Config for a type of file, including file types and restraints. */
public final class ImageUploadConfig extends FileUploadConfig {

    /** The maximum size of the file. */
    public final long maxSizeBytes;

    /** The chunk size of the upload. */
    public final int chunkSize;

    /** The media type to use. */
    public final MediaType mediaType;

    /** The extension of the file for the upload to use. */
    public final String extension;

    public ImageUploadConfig() {
        // By default the size is in effect unlimited and the chunk size is 1024.
        this(Long.MAX_VALUE, 1024);
    }

    public ImageUploadConfig(long maxSizeBytes, int chunkSize) {
        super(null);
        this.maxSizeBytes = maxSizeBytes;
        this.chunkSize = chunkSize;
        // Media type and extension are fixed, so every upload with this config is labelled as
        // JPEG.
        mediaType = MediaType.get("image/jpeg");
        extension = ".jpg";
    }
}
