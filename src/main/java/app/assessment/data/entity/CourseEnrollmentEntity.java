/*
 * Immutable value describing one course enrollment: progress, status text, download and sync
 * flags, a failed-sync counter and three Instant timestamps. courseId, enrollmentStatus and all
 * three dates must be non-null, so every instance carries all three dates. equals, hashCode and
 * toString use all nine fields in the same order.
 */
package app.assessment.data.entity;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

@SuppressWarnings("WeakerAccess")
public final class CourseEnrollmentEntity {
    public final String courseId;

    public final float progress;

    public final String enrollmentStatus;

    public final boolean downloaded;

    public final boolean syncNeeded;

    public final int failToSyncCount;

    public final Instant accessDate;

    public final Instant dueDate;

    public final Instant expiryDate;

    public CourseEnrollmentEntity(
        String courseId,
        float progress,
        String enrollmentStatus,
        boolean downloaded,
        boolean syncNeeded,
        int failToSyncCount,
        Instant accessDate,
        Instant dueDate,
        Instant expiryDate
    ) {
        // The five checks run before any assignment, so a missing courseId, status or date throws
        // and no object is built.
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(enrollmentStatus, "enrollmentStatus");
        Intrinsics.checkNotNullParameter(accessDate, "accessDate");
        Intrinsics.checkNotNullParameter(dueDate, "dueDate");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        this.courseId = courseId;
        this.progress = progress;
        this.enrollmentStatus = enrollmentStatus;
        this.downloaded = downloaded;
        this.syncNeeded = syncNeeded;
        this.failToSyncCount = failToSyncCount;
        this.accessDate = accessDate;
        this.dueDate = dueDate;
        this.expiryDate = expiryDate;
    }

    public boolean equals(
        Object other
    ) {
        if(this == other) return true;
        if(!(other instanceof CourseEnrollmentEntity)) return false;
        CourseEnrollmentEntity courseEnrollmentEntity = (CourseEnrollmentEntity) other;
        if(!Intrinsics.areEqual(this.courseId, courseEnrollmentEntity.courseId)) return false;
        // progress is boxed to Float, so Float.equals decides: NaN equals NaN, while 0.0f and
        // -0.0f differ. Float.hashCode below keeps the hash in line with that.
        if(!Intrinsics.areEqual((Object) this.progress, (Object) courseEnrollmentEntity.progress)) return false;
        if(!Intrinsics.areEqual(this.enrollmentStatus, courseEnrollmentEntity.enrollmentStatus)) return false;
        if(this.downloaded!= courseEnrollmentEntity.downloaded) return false;
        if(this.syncNeeded!= courseEnrollmentEntity.syncNeeded) return false;
        if(this.failToSyncCount != courseEnrollmentEntity.failToSyncCount) return false;
        // Instant equality compares the exact point on the timeline, down to the nanosecond.
        if(!Intrinsics.areEqual(this.accessDate, courseEnrollmentEntity.accessDate)) return false;
        if(!Intrinsics.areEqual(this.dueDate, courseEnrollmentEntity.dueDate)) return false;
        return Intrinsics.areEqual(this.expiryDate, courseEnrollmentEntity.expiryDate);
    }

    /**
     * Every reference field is hashed without a null guard because the constructor rejects null
     * for each of them. Each step is hash * 31 + fieldHash, and int overflow wraps.
     */
    public int hashCode() {
        int hash = this.courseId.hashCode();
        hash = hash * 31 + (Float.hashCode(this.progress));
        hash = hash * 31 + (this.enrollmentStatus.hashCode());
        // Booleans add 1 for true and 0 for false.
        hash = hash * 31 + (this.downloaded ? 1 : 0);
        hash = hash * 31 + (this.syncNeeded ? 1 : 0);
        hash = hash * 31 + (this.failToSyncCount);
        hash = hash * 31 + (this.accessDate.hashCode());
        hash = hash * 31 + (this.dueDate.hashCode());
        hash = hash * 31 + (this.expiryDate.hashCode());
        return hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CourseEnrollmentEntity(");
        sb.append("courseId=").append(this.courseId);
        sb.append(", progress=").append(this.progress);
        sb.append(", enrollmentStatus=").append(this.enrollmentStatus);
        sb.append(", downloaded=").append(this.downloaded);
        sb.append(", syncNeeded=").append(this.syncNeeded);
        sb.append(", failToSyncCount=").append(this.failToSyncCount);
        // Instants print as ISO-8601 text in UTC.
        sb.append(", accessDate=").append(this.accessDate);
        sb.append(", dueDate=").append(this.dueDate);
        sb.append(", expiryDate=").append(this.expiryDate);
        sb.append(")");
        return sb.toString();
    }
}
