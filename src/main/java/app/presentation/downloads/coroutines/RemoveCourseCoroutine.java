/*
 * Wraps removeDownloadedCourse as a launchable suspend block, holding the view model and the id of
 * the course to remove until the coroutine runs. invoke ignores the scope and passes its
 * continuation on, so removal suspends within the launching coroutine.
 */
package app.presentation.downloads.coroutines;

import com.beltezo.app.presentation.downloads.DownloadManagementViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launched block that removes a downloaded course; its body is removeDownloadedCourse.
 */
public final class RemoveCourseCoroutine implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final DownloadManagementViewModel viewModel;
    public final String courseId;

    public RemoveCourseCoroutine(DownloadManagementViewModel viewModel, String courseId, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.courseId = courseId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return RemoveDownloadedCourseCoroutineKt.removeDownloadedCourse(viewModel, courseId, continuation);
    }
}
