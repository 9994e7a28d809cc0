package app.usecase.course

import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.CourseDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** The callers' other name for [CourseLaunchUseCase]. */
typealias GetCourseLessonDetailUseCase = CourseLaunchUseCase

/** Flow body that emits the lessons prepared for an offline launch. */
typealias ExecuteForOfflineFun = suspend (FlowCollector<CourseLessonDetail?>) -> Unit

/** Flow body that emits one locally stored lesson. */
typealias GetLessonDetailsFun = suspend (FlowCollector<CourseLessonDetail?>) -> Unit

/** The lessons of a downloaded course prepared for launch from the stored details. */
fun CourseLaunchUseCase.executeForOffline(courseDetails: CourseDetails, source: String): Flow<CourseLessonDetail?> =
    flow(ExecuteForOfflineCoroutine(courseDetails, source, this))
