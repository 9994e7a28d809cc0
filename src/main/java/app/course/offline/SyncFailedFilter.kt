/*
 * Lets only FAILED WorkInfo updates through to the wrapped collector. It returns early on null and
 * ignores every other state.
 */
package app.course.offline

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class SyncFailedFilter(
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
