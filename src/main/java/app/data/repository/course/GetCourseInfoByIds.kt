/*
 * Looks up each id in list order through the course repository and emits every CourseInfo it
 * finds; ids with no result are logged and skipped, so the collector can receive fewer items than
 * there are ids.
 */
package app.data.repository.course

import com.beltezo.app.domain.type.course.CourseInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class GetCourseInfoByIds(
    private val ids: List<String>,
    private val fetcher: CourseRepositoryImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<CourseInfo>) {
        ids.forEach { id ->
            val courseInfo = fetcher.getCourseInfoById(id)

            if (courseInfo == null) {
                Timber.w("missing courses in the catalog tablet, $id")
            } else {
                collector.emit(courseInfo)
            }
        }
    }
}
