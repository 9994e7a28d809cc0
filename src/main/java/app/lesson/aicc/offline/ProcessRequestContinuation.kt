package app.lesson.aicc.offline

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineViewModel

/**
 * Rebuilds the WebView request through the view model's interceptor, then passes it with the
 * course bundle and offline-ready state to the offline use case.
 */
private suspend fun processRequestAsync(
    viewModel: AiccLessonOfflineViewModel,
    lessonLaunchData: AiccLessonLaunchData,
    request: WebResourceRequest,
): WebResourceResponse? = viewModel.handleAiccRequestOfflineUseCase(
    courseInfo = lessonLaunchData.courseBundle.courseInfo,
    courseDetail = lessonLaunchData.courseBundle.courseDetails,
    lesson = lessonLaunchData.courseBundle.lesson,
    request = viewModel.webRequestInterceptor.buildWebResourceRequest(request),
    offlineReadyState = viewModel.offlineReadyState,
)
