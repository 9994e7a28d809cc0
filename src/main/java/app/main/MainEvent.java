/*
 * Models event values for the main screen. A course details event carries a course id and type, a
 * lesson details event adds a lesson id, and an idle case carries no data. The two detail events
 * are immutable value types whose equality, hashing and toString cover all their fields, while
 * IdleEvent is a shared instance compared by identity.
 */
package app.main;

import com.beltezo.app.domain.type.course.CourseType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public abstract class MainEvent {

    public static final class CourseDetailsEvent extends MainEvent {
        public final String courseId;
        public final CourseType courseType;

        /**
         * Both arguments must be non-null, which hashCode relies on.
         */
        public CourseDetailsEvent(String str, CourseType courseType2) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "courseId");
            Intrinsics.checkNotNullParameter(courseType2, "courseType");
            this.courseId = str;
            this.courseType = courseType2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CourseDetailsEvent)) {
                return false;
            }
            CourseDetailsEvent courseDetailsEvent = (CourseDetailsEvent) obj;
            if (!Intrinsics.areEqual(this.courseId, courseDetailsEvent.courseId)) {
                return false;
            }
            // courseType is compared with ==, by reference, not through equals.
            return this.courseType == courseDetailsEvent.courseType;
        }

        public int hashCode() {
            // Uses the standard 31-multiplier combination. For courseId "a" (hash 97), the result
            // is 97 * 31 = 3007 plus the courseType hash.
            return this.courseType.hashCode() + ((this.courseId.hashCode() + 0) * 31);
        }

        public String toString() {
            return new StringBuilder("CourseDetails(courseId=").append(this.courseId).append(", courseType=").append(this.courseType).append(')').toString();
        }
    }

    public static final class LessonDetailsEvent extends MainEvent {
        public final String courseId;
        public final CourseType courseType;
        public final String lessonId;

        public LessonDetailsEvent(String str, CourseType courseType2, String str2) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "courseId");
            Intrinsics.checkNotNullParameter(courseType2, "courseType");
            Intrinsics.checkNotNullParameter(str2, "lessonId");
            this.courseId = str;
            this.courseType = courseType2;
            this.lessonId = str2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LessonDetailsEvent)) {
                return false;
            }
            LessonDetailsEvent lessonDetailsEvent = (LessonDetailsEvent) obj;
            if (!Intrinsics.areEqual(this.courseId, lessonDetailsEvent.courseId)) {
                return false;
            }
            // Fields are compared in the order courseId, courseType, lessonId, stopping at the
            // first mismatch.
            if (this.courseType != lessonDetailsEvent.courseType) {
                return false;
            }
            return Intrinsics.areEqual(this.lessonId, lessonDetailsEvent.lessonId);
        }

        public int hashCode() {
            // Extends the CourseDetailsEvent formula by one step: (courseId hash * 31 + courseType
            // hash) * 31 + lessonId hash. With courseId "a" and lessonId "b" (98), the result is
            // (3007 + courseType hash) * 31 + 98.
            return this.lessonId.hashCode() + ((this.courseType.hashCode() + ((this.courseId.hashCode() + 0) * 31)) * 31);
        }

        public String toString() {
            return new StringBuilder("Lesson(courseId=").append(this.courseId).append(", courseType=").append(this.courseType).append(", lessonId=").append(this.lessonId).append(')').toString();
        }
    }

    public static final class IdleEvent extends MainEvent {
        /**
         * IdleEvent has no equals override, so compare against INSTANCE; a separately constructed
         * IdleEvent would not equal it.
         */
        public static final IdleEvent INSTANCE = new IdleEvent();

        public IdleEvent() {
            super(null);
        }
    }

    public MainEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public MainEvent() {
    }
}
