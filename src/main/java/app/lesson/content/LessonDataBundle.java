/*
 * Bundles a course, a lesson detail and a map of terms into an immutable value, with equality and
 * hashing over all three fields.
 */
package app.lesson.content;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;


import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LessonDataBundle {
    public final CourseInfo course;
    public final CourseLessonDetail lesson;
    public final Map<String, String> terms;

    public LessonDataBundle(CourseInfo course, CourseLessonDetail lesson, Map<String, String> terms) {
        // Each argument is required, and a null throws from the parameter check before any field
        // is set.
        Intrinsics.checkNotNullParameter(course, "course");
        Intrinsics.checkNotNullParameter(lesson, "lesson");
        Intrinsics.checkNotNullParameter(terms, "terms");
        this.course = course;
        this.lesson = lesson;
        this.terms = terms;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LessonDataBundle)) {
            return false;
        }
        LessonDataBundle lessonParams = (LessonDataBundle) obj;
        if (!Intrinsics.areEqual(this.course, lessonParams.course)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lesson, lessonParams.lesson)) {
            return false;
        }
        // Terms use Map.equals, so equal key-value pairs in different map instances still count as
        // equal.
        return Intrinsics.areEqual(this.terms, lessonParams.terms);
    }

    @Override
    public int hashCode() {
        // Hashes combine in the order course, lesson, terms with multiplier 31. Values 1, 2 and 3
        // give (1 × 31 + 2) × 31 + 3 = 1026.
        return this.terms.hashCode() + ((this.lesson.hashCode() + (this.course.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        // toString prints the label LessonParams rather than the class name, so log output shows
        // that label.
        return new StringBuilder("LessonParams(course=").append(this.course).append(", lesson=").append(this.lesson).append(", terms=").append(this.terms).append(')').toString();
    }
}
