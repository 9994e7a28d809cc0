/*
 * Wraps loadCourseData as a two-argument suspend block a coroutine builder can launch, holding the
 * view model and the live data that receives the course list. invoke ignores the scope and passes
 * its own continuation on, so any suspension resumes the launching coroutine.
 */
package app.presentation.downloads.coroutines;

import androidx.lifecycle.MutableLiveData;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.presentation.downloads.DownloadManagementViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launched block that fills the course list; its body is loadCourseData.
 */
public final class CourseDataCoroutine implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final MutableLiveData<List<CourseInfo>> liveData;
    public final DownloadManagementViewModel viewModel;

    public CourseDataCoroutine(MutableLiveData<List<CourseInfo>> liveData, DownloadManagementViewModel viewModel, Continuation<?> continuation) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        // The return may be the coroutine suspension marker instead of a result.
        return CourseDataCoroutineKt.loadCourseData(viewModel, liveData, continuation);
    }
}
