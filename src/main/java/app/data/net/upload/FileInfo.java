/*
 * Immutable value describing one upload: file name, size in bytes, content Uri and an optional
 * media type, with field-by-field equality, a matching hash and a readable string form.
 */
package app.data.net.upload;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;

public final class FileInfo {
    public final String fileName;
    public final long fileSize;
    public final Uri uri;
    /**
     * Can be null, because the constructor checks only fileName and uri. equals compares null with
     * null as equal, and hashCode gives a null type the hash 0.
     */
    public final MediaType mimeType;

    public FileInfo(String fileName, long fileSize, Uri uri, MediaType mimeType) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FileInfo)) {
            return false;
        } else {
            FileInfo otherFileInfo = (FileInfo)other;
            if (!Intrinsics.areEqual(this.fileName, otherFileInfo.fileName)) {
                return false;
            } else if (this.fileSize != otherFileInfo.fileSize) {
                return false;
            } else if (!Intrinsics.areEqual(this.uri, otherFileInfo.uri)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.mimeType, otherFileInfo.mimeType);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.fileName.hashCode();
        // Each field is folded in by multiplying by 31 and adding its hash. With field hashes a,
        // b, c and d the result is ((a*31+b)*31+c)*31+d, and overflow wraps as int arithmetic
        // does.
        result = result * 31 + Long.hashCode(this.fileSize);
        result = result * 31 + this.uri.hashCode();
        MediaType type = this.mimeType;
        int mimeTypeHash;
        if (type == null) {
            mimeTypeHash = 0;
        } else {
            mimeTypeHash = type.hashCode();
        }

        return result * 31 + mimeTypeHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FileInfo(fileName=");
        builder.append(this.fileName);
        builder.append(", fileSize=");
        builder.append(this.fileSize);
        builder.append(", uri=");
        builder.append(this.uri);
        builder.append(", mimeType=");
        builder.append(this.mimeType);
        builder.append(')');
        return builder.toString();
    }
}
