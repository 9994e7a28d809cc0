/*
 * Immutable value holding an upload stage, an optional file id and an optional error text, with
 * value equality, hashing and a readable toString.
 */
package app.course.offline;

import app.upload.UploadStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hashCode cover stage, fileId and error.
 */
public final class FileUploadResult {

        public final String error;
        public final String fileId;
       public final UploadStatus stage;

        // Bit 4 of mask marks error as left to its default, null.
        public FileUploadResult(UploadStatus stage, String fileId, String error, int mask) {
            // stage must be non-null; fileId and error may be null.
            Intrinsics.checkNotNullParameter(stage, "stage");
            // Only bit value 4 is tested. For example, mask 4 or 5 gives 4 & 4 = 4, so error
            // becomes null whatever was passed, while mask 1 gives 0 and the passed error is kept.
            int errorMask = mask & 4;
            this.stage = stage;
            this.fileId = fileId;
            this.error = errorMask != 0 ? null : error;
        }

        public FileUploadResult(UploadStatus stage, String fileId, String error) {
            Intrinsics.checkNotNullParameter(stage, "stage");
            this.stage = stage;
            this.fileId = fileId;
            this.error = error;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FileUploadResult)) {
                return false;
            }
            FileUploadResult other = (FileUploadResult) obj;
            // stage is compared with != by reference, not with equals.
            if (this.stage != other.stage) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fileId, other.fileId)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, other.error);
        }

        @Override
        public int hashCode() {
            // The result is (stage·31 + fileIdHash)·31 + errorHash, with null counting as 0. With
            // fileId and error both null and a stage hash of h, it is 961·h.
            int hashCode = this.stage.hashCode() * 31;
            String fileId = this.fileId;
            int combined = (hashCode + (fileId == null ? 0 : fileId.hashCode())) * 31;
            String error = this.error;
            return combined + (error != null ? error.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("FileUploadResult(stage=");
            builder.append(this.stage);
            builder.append(", fileId=");
            builder.append((Object) this.fileId);
            builder.append(", error=");
            return builder.append(this.error).append(')').toString();
        }
}
