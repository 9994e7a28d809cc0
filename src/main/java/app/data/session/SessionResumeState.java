/*
 * Value holding a user id and an optional course id, course type and lesson id, with equals,
 * hashCode and toString over all four.
 */
package app.data.session;

import com.beltezo.app.domain.type.course.CourseType;

import kotlin.jvm.internal.Intrinsics;

public final class SessionResumeState {
    /** The id of the current user. */
    public final String userId;

    /** The id of the course. */
    public final String courseId;

    /** The type of the course. */
    public final CourseType courseType;

    /** The id of the lesson. */
    public final String lessonId;

    /**
     * Only userId is checked; the other three may be null.
     */
    public SessionResumeState(String userId, String courseId, CourseType courseType, String lessonId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.courseId = courseId;
        this.courseType = courseType;
        this.lessonId = lessonId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionResumeState)) return false;
        SessionResumeState sessionResumeState = (SessionResumeState) other;

        if (!Intrinsics.areEqual(this.userId, sessionResumeState.userId)) return false;
        if (!Intrinsics.areEqual(this.courseId, sessionResumeState.courseId)) return false;
        // Reference comparison covers null too: two null course types are equal.
        if (this.courseType != sessionResumeState.courseType) return false;
        if (!Intrinsics.areEqual(this.lessonId, sessionResumeState.lessonId)) return false;
        return true;
    }

    public int hashCode() {
        // userId is never null here, so it is hashed without a guard.
        int n = this.userId.hashCode();
        // Null fields add 0, so a state with only a userId that hashes to 5 gives
        // ((5*31+0)*31+0)*31+0 = 148955.
        n = n * 31 + (this.courseId == null ? 0 : this.courseId.hashCode());
        n = n * 31 + (this.courseType == null ? 0 : this.courseType.hashCode());
        n = n * 31 + (this.lessonId== null ? 0 : this.lessonId.hashCode());
        return n;
    }

    public String toString() {
        // Null fields print as null, as in SessionResumeState(userId=u1, courseId=null,
        // courseType=null, lessonId=null).
        return new StringBuilder().append("SessionResumeState(userId=").append(this.userId).append(", courseId=").append(this.courseId).append(", courseType=").append(this.courseType).append(", lessonId=").append(this.lessonId).append(')').toString();
    }
}
