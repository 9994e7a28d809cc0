package app.course.offline

import androidx.work.WorkInfo
import app.ext.toOfflineProgressState
import app.util.parseCourseIds
import kotlinx.coroutines.flow.FlowCollector

class WorkInfoMapper(
    private val upstream: FlowCollector<WorkerError>,
    private val workTag: String
) : FlowCollector<WorkInfo> {
    /**
     * Course ids come from the tag given at construction, not the WorkInfo; attemptCount becomes
     * the error code.
     */
    override suspend fun emit(value: WorkInfo) {
        val progress = value.toOfflineProgressState()
        upstream.emit(
            value = WorkerError(
                workTag.parseCourseIds(),
                progress.attemptCount,
                progress.message
            )
        )
    }
}
