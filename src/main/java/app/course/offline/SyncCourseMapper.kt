/*
 * Converts each WorkInfo into a WorkerError holding the course ids parsed from the work tag, plus
 * the attempt count and message of its course-info progress state.
 */
package app.course.offline

import androidx.work.WorkInfo
import app.ext.toCourseInfoState
import app.util.parseCourseIds
import kotlinx.coroutines.flow.FlowCollector

class SyncCourseMapper(
    private val upstream: FlowCollector<WorkerError>,
    private val workTag: String
) : FlowCollector<WorkInfo> {

    override suspend fun emit(value: WorkInfo) {
        val progress = value.toCourseInfoState()
        upstream.emit(
            value = WorkerError(
                workTag.parseCourseIds(),
                progress.attemptCount,
                progress.message
            )
        )
    }
}
