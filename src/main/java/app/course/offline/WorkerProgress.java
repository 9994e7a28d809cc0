/*
 * Couples a course id with its latest progress snapshot, or with null when the mappers found no
 * work for that course.
 */
package app.course.offline;

import kotlin.jvm.internal.Intrinsics;

public final class WorkerProgress {
    public final String courseId;
    /**
     * Null means no matching WorkInfo existed.
     */
    public final WorkProgress progress;

    public WorkerProgress(String courseId, WorkProgress progress) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        this.courseId = courseId;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkerProgress)) {
            return false;
        }
        WorkerProgress workerProgress = (WorkerProgress) obj;
        if (!Intrinsics.areEqual(this.courseId, workerProgress.courseId)) {
            return false;
        }
        // Neither WorkProgress nor the subclasses shown override equals, so two values match only
        // when they hold the same progress instance or both hold null.
        return Intrinsics.areEqual(this.progress, workerProgress.progress);
    }

    @Override
    public int hashCode() {
        int hashCode = this.courseId.hashCode();
        WorkProgress workProgress = this.progress;
        // With progress null the hash is courseId.hashCode()·31. Otherwise it adds the
        // identity-based hash of the progress object.
        return (hashCode * 31) + (workProgress == null ? 0 : workProgress.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WorkerProgress(courseId=");
        builder.append(this.courseId);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(')');
        return builder.toString();
    }
}
