/*
 * Starts a sync for one course row. The row is shown as SYNCING at once, and then the presenter's
 * syncCourse is called with the course id.
 */
package app.course.item;

import com.beltezo.app.domain.type.course.OfflineCourseStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseSyncAction extends Lambda<Unit> implements Function2<CourseItemViewModel, String, Unit> {

    public final BaseCoursesViewModel presenter;

    public CourseSyncAction(BaseCoursesViewModel baseCoursesViewModel) {
        super(2);
        this.presenter = baseCoursesViewModel;
    }

    @Override
    public Unit invoke(CourseItemViewModel $this$createCourseItemViewModel, String courseId) {
        Intrinsics.checkNotNullParameter($this$createCourseItemViewModel, "$this$createCourseItemViewModel");
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        // postValue works from any thread, and the status is queued before syncCourse runs.
        $this$createCourseItemViewModel.offlineStatus.postValue(OfflineCourseStatus.SYNCING);
        presenter.syncCourse(courseId);
        // Returns Unit, as the Kotlin function type this implements requires.
        return Unit.INSTANCE;
    }
}
