/*
 * Value type that names the course ids affected by a worker failure, with an error code and an
 * optional message; it compares and hashes by all three.
 */
package app.course.offline;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WorkerError {
    public final List<String> courseIds;
    public final int errorCode;
    public final String message;

    public WorkerError(List<String> courseIds, int errorCode, String message) {
        // courseIds must be non-null, though the check reports it as "courseId"; message may be
        // null.
        Intrinsics.checkNotNullParameter(courseIds, "courseId");
        this.courseIds = courseIds;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkerError)) {
            return false;
        }
        WorkerError workerError = (WorkerError) obj;
        // List equality compares elements in order, so the same ids in a different order are not
        // equal.
        if (!Intrinsics.areEqual(this.courseIds, workerError.courseIds)) {
            return false;
        }
        return this.errorCode == workerError.errorCode && Intrinsics.areEqual(this.message, workerError.message);
    }

    @Override
    public int hashCode() {
        // Computed as (listHash·31 + errorCode)·31 + messageHash. For example, an empty list (hash
        // 1), code 2 and a null message give (31 + 2)·31 = 1023.
        int hashCode = this.courseIds.hashCode() * 31;
        int combined = (hashCode + this.errorCode) * 31;
        String str = this.message;
        return combined + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WorkerError(courseId=");
        builder.append(this.courseIds);
        builder.append(", errorCode=");
        builder.append(this.errorCode);
        builder.append(", message=");
        return builder.append(this.message).append(')').toString();
    }
}
