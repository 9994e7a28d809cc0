/*
 * Starts a download for one course row. It first marks the row as downloading, then has the
 * presenter launch a CourseItemCoroutine under the label "check enrollment before downloading".
 * The CourseInfo is fixed when the action is built, while the row's view model and the course id
 * arrive on each call.
 */
package app.course.item;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.OfflineCourseStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseDownloadAction extends Lambda<Unit> implements Function2<CourseItemViewModel, String, Unit> {

    public final BaseCoursesViewModel presenter;

    public final CourseInfo courseInfo;

    public CourseDownloadAction(BaseCoursesViewModel baseCoursesViewModel, CourseInfo courseInfo) {
        // Arity 2 matches the two arguments taken by invoke.
        super(2);
        this.presenter = baseCoursesViewModel;
        this.courseInfo = courseInfo;
    }

    // Marks the item as downloading, then checks enrollment before the download starts
    @Override
    public Unit invoke(CourseItemViewModel $this$createCourseItemViewModel, String courseId) {
        Intrinsics.checkNotNullParameter($this$createCourseItemViewModel, "$this$createCourseItemViewModel");
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        // postValue can be called from any thread, and the row shows DOWNLOADING before the
        // background task does any work.
        $this$createCourseItemViewModel.offlineStatus.postValue(OfflineCourseStatus.DOWNLOADING);

        presenter.launchTask(
                "check enrollment before downloading",
                new CourseItemCoroutine(
                                this.presenter, this.courseInfo, courseId, $this$createCourseItemViewModel
                        )
        );

        // Returns Unit because the caller uses this as a Kotlin function with no result.
        return Unit.INSTANCE;
    }
}
