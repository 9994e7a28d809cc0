package app.usecase.course

import com.beltezo.app.domain.type.course.CourseLessonDetail
import kotlinx.coroutines.flow.FlowCollector

/** The callers' other name for [CourseLaunchUseCase]. */
typealias GetCourseLessonDetailUseCase = CourseLaunchUseCase

/** Flow body that emits the lessons prepared for an offline launch. */
typealias ExecuteForOfflineFun = suspend (FlowCollector<CourseLessonDetail?>) -> Unit

/** Flow body that emits one locally stored lesson. */
typealias GetLessonDetailsFun = suspend (FlowCollector<CourseLessonDetail?>) -> Unit
