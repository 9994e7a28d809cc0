package app.course.offline;

import app.upload.UploadStatus;

import d.y.c.j_2;

/**
 * Equality and hashCode cover stage, fileId and error. Each constructor fixes one of fileId or
 * error to null, so results from different constructors differ.
 */
public final class FileUploadResult {

        public final String error;
        public final String fileId;
       public final UploadStatus stage;

        // The error argument is ignored; error is always null here
        public FileUploadResult(UploadStatus stage, String fileId, String error, int mask) {
            j_2.e(stage, "stage");
            int errorMask = mask & 4;
            this.stage = stage;
            this.fileId = fileId;
            this.error = null;
        }

        // The fileId argument is ignored; fileId is always null here
        public FileUploadResult(UploadStatus stage, String fileId, String error) {
            j_2.e(stage, "stage");
            this.stage = stage;
            this.fileId = null;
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
            if (this.stage != other.stage) {
                return false;
            }
            if (!j_2.a(this.fileId, other.fileId)) {
                return false;
            }
            return j_2.a(this.error, other.error);
        }

        @Override
        public int hashCode() {
            // Built as 31*(31*stage + fileId) + error, with a null field counted as 0.
            int hashCode = this.stage.hashCode() * 31;
            String fileId = this.fileId;
            int combined = (hashCode + (fileId == null ? 0 : fileId.hashCode())) * 31;
            String error = this.error;
            return combined + (error != null ? error.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Renders as FileUploadResult(stage=..., fileId=..., error=...), printing null fields
            // as "null".
            StringBuilder builder = b.b.a.a.a.E("FileUploadResult(stage=");
            builder.append(this.stage);
            builder.append(", fileId=");
            builder.append((Object) this.fileId);
            builder.append(", error=");
            return b.b.a.a.a.u(builder, this.error, ')');
        }
}
