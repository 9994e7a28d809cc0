/*
 * Keeps a CourseRepository in a public final field; the constructor rejects null, and there are no
 * other members.
 */
package app.usecase.course;

import app.lms.support.course.CourseRepository;
import kotlin.jvm.internal.Intrinsics;

public final class CourseBookmarkUseCase {

    public final CourseRepository courseRepository;

    public CourseBookmarkUseCase(CourseRepository courseRepository) {
        Intrinsics.checkNotNullParameter(courseRepository, "courseRepository");
        this.courseRepository = courseRepository;
    }
}
