/*
 * Keeps a RecentCourseRepository that must not be null, checked when constructed; the class
 * defines no operations on it.
 */
package app.usecase.course;

import app.lms.support.course.RecentCourseRepository;
import kotlin.jvm.internal.Intrinsics;

public final class RecentCourseListUseCase {

    public final RecentCourseRepository recentCourseRepository;

    public RecentCourseListUseCase(RecentCourseRepository recentCourseRepository) {
        Intrinsics.checkNotNullParameter(recentCourseRepository, "recentCourseRepository");
        this.recentCourseRepository = recentCourseRepository;
    }
}
