/*
 * Bundles seven collaborators for auth, courses, enrollment, recent courses, session, course sync
 * and device access into one immutable object. The constructor rejects any null argument before
 * storing each one in its public final field.
 */
package app.domain.usecase.account;

import app.course.offline.CourseSyncRepository;
import app.data.auth.AuthRepository;
import app.lms.support.course.CourseRepository;
import app.lms.support.course.RecentCourseRepository;
import app.data.course.enrollment.CourseEnrollmentRepository;
import app.data.session.SessionRepository;
import app.platform.DeviceContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each field is public and final, so callers read the dependencies directly, without accessors.
 */
public final class AppDependencies {
    /** Authorizes users. */
    public final AuthRepository authRepository;

    /** Gets course information. */
    public final CourseRepository courseRepository;

    /** Enrolls users in a course. */
    public final CourseEnrollmentRepository courseEnrollmentRepository;

    /** Gets recently accessed course information. */
    public final RecentCourseRepository recentCourseRepository;

    /** Manages user sessions. */
    public final SessionRepository sessionRepository;

    /** Manages and executes app tasks. */
    public final CourseSyncRepository workManager;

    /** Gets information about the device. */
    public final DeviceContext device;

    /**
     * The course-sync repository arrives under the name workManager and is stored under that name.
     */
    public AppDependencies(AuthRepository authRepository, CourseRepository courseRepository, CourseEnrollmentRepository courseEnrollmentRepository, RecentCourseRepository recentCourseRepository, SessionRepository sessionRepository, CourseSyncRepository workManager, DeviceContext device) {
        // All seven checks run before any assignment, so a null argument throws with no field set.
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(courseRepository, "courseRepository");
        Intrinsics.checkNotNullParameter(courseEnrollmentRepository, "courseEnrollmentRepository");
        Intrinsics.checkNotNullParameter(recentCourseRepository, "recentCourseRepository");
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        Intrinsics.checkNotNullParameter(workManager, "workManager");
        Intrinsics.checkNotNullParameter(device, "device");
        // The fields are assigned once here and never change afterwards, although the objects they
        // refer to may still change.
        this.authRepository = authRepository;
        this.courseRepository = courseRepository;
        this.courseEnrollmentRepository = courseEnrollmentRepository;
        this.recentCourseRepository = recentCourseRepository;
        this.sessionRepository = sessionRepository;
        this.workManager = workManager;
        this.device = device;
    }


}
