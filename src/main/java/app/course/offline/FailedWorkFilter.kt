package app.course.offline

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class FailedWorkFilter(
    private val upstream: FlowCollector<WorkInfo>
) : FlowCollector<WorkInfo> {
    /**
     * Forwards only FAILED work; every other state, including SUCCEEDED, is dropped.
     */
    override suspend fun emit(value: WorkInfo) {
        when (value.state) {
            WorkInfo.State.FAILED -> upstream.emit(value)

            else -> {}
        }
    }
}
