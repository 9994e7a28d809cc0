/*
 * Gathers the course, lesson-detail, enrollment and sync repositories, each required to be
 * non-null. executeForOffline builds a Flow of lesson details whose body comes from
 * ExecuteForOfflineCoroutine, which is given the stored course details, the source string and this
 * instance. Through that instance, the body can reach the four repositories held in the public
 * fields.
 */
package app.usecase.course;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.course.CourseDetails;
import app.course.offline.CourseSyncRepository;
import app.data.course.enrollment.CourseEnrollmentRepository;
import app.lms.support.course.CourseLessonDetailRepository;
import app.lms.support.course.CourseRepository;
import kotlin.jvm.internal.Intrinsics;

public final class CourseLaunchUseCase {

    /**
     * These four fields are public because the flow body outside this class receives the use case
     * itself and reads its repositories from it.
     */
    public final CourseRepository courseRepository;
    public final CourseLessonDetailRepository courseLessonDetailRepository;
    public final CourseEnrollmentRepository courseEnrollmentRepository;
    public final CourseSyncRepository appWorkManager;

    public CourseLaunchUseCase(
        CourseRepository courseRepository,
        CourseLessonDetailRepository courseLessonDetailRepository,
        CourseEnrollmentRepository courseEnrollmentRepository,
        CourseSyncRepository appWorkManager
    ) {
        Intrinsics.checkNotNullParameter(courseRepository, "courseRepository");
        Intrinsics.checkNotNullParameter(courseLessonDetailRepository, "courseLessonDetailRepository");
        Intrinsics.checkNotNullParameter(courseEnrollmentRepository, "courseEnrollmentRepository");
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");
        this.courseRepository = courseRepository;
        this.courseLessonDetailRepository = courseLessonDetailRepository;
        this.courseEnrollmentRepository = courseEnrollmentRepository;
        this.appWorkManager = appWorkManager;
    }

    /**
     * The lessons of a downloaded course prepared for launch from the stored details.
     */
    public final Flow<CourseLessonDetail> executeForOffline(CourseDetails courseDetails, String source) {
        // A flow built with FlowKt.flow is cold: nothing runs until it is collected, and each new
        // collector runs the block again from the start. courseDetails and source are not
        // null-checked here.
        return FlowKt.flow(ExecuteForOfflineCoroutineKt.ExecuteForOfflineCoroutine(courseDetails, source, this));
    }
}
