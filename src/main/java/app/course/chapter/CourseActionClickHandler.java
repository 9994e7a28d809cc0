/*
 * Adapts a one-argument function call to the details view model's course action handling. invoke
 * casts its argument to course info, checks that it is non-null and runs at most one action, in
 * priority order. Work in progress cancels the course's unique download work. Otherwise a failed
 * sync count raises a sync error, a needed sync starts a sync, and a downloadable course starts a
 * download. Whichever branch runs, or none, the result is Unit.
 */
package app.course.chapter;

import app.ext.AppExtensionsKt;

import androidx.work.WorkManager;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.workers.DownloadCourseWorker;
import com.beltezo.app.presentation.course.detail.CourseDetailsViewModel;
import com.beltezo.app.presentation.course.detail.CourseInfoFormatKt;

import app.course.offline.CourseSyncRepository;
import app.error.CourseSyncException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class CourseActionClickHandler extends FunctionReferenceImpl implements Function1 {
    public CourseActionClickHandler(CourseDetailsViewModel receiver) {
        // Arity 1 plus the target name and signature identify the referenced method. The receiver
        // passed here is kept and cast back to the view model in invoke.
        super(1, receiver, CourseDetailsViewModel.class, "onCourseActionClicked", "onCourseActionClicked(Lcom/beltezo/app/domain/type/course/CourseInfo;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        CourseInfo info = (CourseInfo) p1;
        Intrinsics.checkNotNullParameter(info, "p0");
        CourseDetailsViewModel courseDetailsViewModel = (CourseDetailsViewModel) this.receiver;
        // Because the value is compared against TRUE with areEqual, a null in-progress value
        // counts as no work running.
        if (Intrinsics.areEqual(courseDetailsViewModel.isWorkInProgress.getValue(), Boolean.TRUE)) {
            CourseSyncRepository courseSyncRepository = courseDetailsViewModel.appWorkManager;
            String courseId = info.getId();
            Objects.requireNonNull(courseSyncRepository);
            Intrinsics.checkNotNullParameter(courseId, "courseId");
            WorkManager workManager = courseSyncRepository.workManager;
            DownloadCourseWorker.Companion companion = DownloadCourseWorker.Companion;
            // Cancels by the name the worker derives from the course id, so only that course's
            // unique work stops.
            workManager.cancelUniqueWork(DownloadCourseWorker.workName(courseId));
        } else if (info.getFailToSyncCount() > 0) {
            // A course with failed syncs raises a sync error naming just this id instead of
            // starting another sync.
            courseDetailsViewModel.emitError(new CourseSyncException(CollectionsKt.listOf(info.getId()), new RuntimeException("on sync error button clicked")));
        } else if (info.getSyncNeeded()) {
            courseDetailsViewModel.syncCourse(info.getId());
        } else if (CourseInfoFormatKt.isDownloadable(info)) {
            courseDetailsViewModel.downloadCourse(info.getId());
        }
        return Unit.INSTANCE;
    }
}
