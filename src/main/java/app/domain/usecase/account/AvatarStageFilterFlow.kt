/*
 * Filters an upload-result flow so each collection passes through AvatarStageFilterCollector,
 * leaving only claimed or failed results for the collector.
 */
package app.domain.usecase.account

import app.course.offline.FileUploadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarStageFilterFlow(
    private val upstream: Flow<FileUploadResult>,
) : Flow<FileUploadResult> {
    override suspend fun collect(collector: FlowCollector<FileUploadResult>) {
        upstream.collect(AvatarStageFilterCollector(collector))
    }
}
