package app.course.offline;

import d.y.c.j_2;

import java.util.List;

/**
 * Equal only when courseIds, errorCode and message all match. The list's own equals decides the
 * courseIds part.
 */
public final class WorkerError {
    public final List<String> courseIds;
    public final int errorCode;
    public final String message;

    public WorkerError(List<String> courseIds, int errorCode, String message) {
        j_2.e(courseIds, "courseId");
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
        if (!j_2.a(this.courseIds, workerError.courseIds)) {
            return false;
        }
        return this.errorCode == workerError.errorCode && j_2.a(this.message, workerError.message);
    }

    @Override
    public int hashCode() {
        // Built as 31*(31*courseIds + errorCode) + message, with a null message counted as 0.
        int hashCode = this.courseIds.hashCode() * 31;
        int combined = b.b.a.a.a.a(this.errorCode, hashCode, 31);
        String str = this.message;
        return combined + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        // The label reads courseId= even though the whole list is printed.
        StringBuilder builder = b.b.a.a.a.E("WorkerError(courseId=");
        builder.append(this.courseIds);
        builder.append(", errorCode=");
        builder.append(this.errorCode);
        builder.append(", message=");
        return b.b.a.a.a.u(builder, this.message, ')');
    }
}
