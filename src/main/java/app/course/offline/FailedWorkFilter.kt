/*
 * Forwards only WorkInfo updates whose state is FAILED to the wrapped collector. A null value or
 * any other state is dropped without emitting.
 */
package app.course.offline

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class FailedWorkFilter(
    private val upstream: FlowCollector<WorkInfo>
) : FlowCollector<WorkInfo> {
    override suspend fun emit(value: WorkInfo) {
        // Work pruned once finished reads null.
        if ((value as WorkInfo?) == null) return
        when (value.state) {
            WorkInfo.State.FAILED -> upstream.emit(value)

            else -> {}
        }
    }
}
