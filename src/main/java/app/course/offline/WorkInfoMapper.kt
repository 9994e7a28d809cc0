/*
 * Maps each WorkInfo to a WorkerError and emits it downstream. The error is built from the course
 * ids parsed from the work tag and the attempt count and message of the offline progress state.
 */
package app.course.offline

import androidx.work.WorkInfo
import app.ext.toOfflineProgressState
import app.util.parseCourseIds
import kotlinx.coroutines.flow.FlowCollector

class WorkInfoMapper(
    private val upstream: FlowCollector<WorkerError>,
    private val workTag: String
) : FlowCollector<WorkInfo> {
    override suspend fun emit(value: WorkInfo) {
        // Progress is read through toOfflineProgressState here, where SyncCourseMapper uses
        // toCourseInfoState.
        val progress = value.toOfflineProgressState()
        upstream.emit(
            value = WorkerError(
                courseIds = workTag.parseCourseIds(),
                errorCode = progress.attemptCount,
                message = progress.message
            )
        )
    }

    // Kotlin form of the Java error constructor, so the error is built with named arguments.
    private fun WorkerError(courseIds: List<String>, errorCode: Int, message: String?) =
        app.course.offline.WorkerError(courseIds, errorCode, message)
}
