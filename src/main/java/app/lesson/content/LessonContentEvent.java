/*
 * Pairs a lesson content resource with a map of terms as an immutable value, compared and hashed
 * on both fields.
 */
package app.lesson.content;

import com.beltezo.app.domain.type.lesson.LessonContentResource;


import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LessonContentEvent {

    public final LessonContentResource lessonContentResource;
    public final Map<String, String> terms;

    public LessonContentEvent(LessonContentResource lessonContentResource, Map<String, String> terms) {
        // Both fields are required; a null for either throws from the parameter check.
        Intrinsics.checkNotNullParameter(lessonContentResource, "lessonContentResource");
        Intrinsics.checkNotNullParameter(terms, "terms");
        this.lessonContentResource = lessonContentResource;
        this.terms = terms;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LessonContentEvent)) {
            return false;
        }
        LessonContentEvent otherData = (LessonContentEvent) other;
        if (!Intrinsics.areEqual(this.lessonContentResource, otherData.lessonContentResource)) {
            return false;
        }
        // Terms are compared with Map.equals, so two events with equal resources and the same
        // key-value pairs are equal even when the maps are different instances.
        if (!Intrinsics.areEqual(this.terms, otherData.terms)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the resource hash times 31 plus the terms hash; for example, 5 and 7 give
        // 162.
        int result = this.lessonContentResource.hashCode();
        result = result * 31 + this.terms.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The printed label is LessonContentResourceWithTerms rather than the class name, which
        // matters when searching log output.
        return new StringBuilder("LessonContentResourceWithTerms(lessonContentResource=").append(this.lessonContentResource).append(", terms=").append(this.terms).append(')').toString();
    }
}
