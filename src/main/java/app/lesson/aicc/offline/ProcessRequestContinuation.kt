/*
 * Answers a WebView resource request for an offline AICC lesson by passing the lesson's course
 * info, course details and lesson, the intercepted request and the window-closed state to the view
 * model's offline request use case.
 */
package app.lesson.aicc.offline

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineViewModel

suspend fun processRequestAsync(
    viewModel: AiccLessonOfflineViewModel,
    lessonLaunchData: AiccLaunchConfig,
    request: WebResourceRequest,
): WebResourceResponse? = viewModel.handleAiccRequestOfflineUseCase.execute(
    courseInfo = lessonLaunchData.courseBundle.courseInfo,
    courseDetails = lessonLaunchData.courseBundle.courseDetails,
    lesson = lessonLaunchData.courseBundle.lesson,
    request = viewModel.webRequestInterceptor.interceptRequest(request),
    windowClosed = viewModel.windowClosed,
)
