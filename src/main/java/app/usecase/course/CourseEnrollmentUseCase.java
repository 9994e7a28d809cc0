/*
 * At construction, checks that the enrollment repository and the sync repository are non-null;
 * each instance then holds no fields and has no methods.
 */
package app.usecase.course;

import app.course.offline.CourseSyncRepository;
import app.data.course.enrollment.CourseEnrollmentRepository;
import kotlin.jvm.internal.Intrinsics;

public final class CourseEnrollmentUseCase {

    public CourseEnrollmentUseCase(
        CourseEnrollmentRepository courseEnrollmentRepository,
        CourseSyncRepository appWorkManager
    ) {
        Intrinsics.checkNotNullParameter(courseEnrollmentRepository, "courseEnrollmentRepository");
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");

    }
}
