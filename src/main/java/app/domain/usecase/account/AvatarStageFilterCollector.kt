/*
 * Logs every avatar upload stage it receives and forwards a result only when its stage is
 * FileClaimed or Failed, so downstream sees just those outcomes and none of the other stages.
 */
package app.domain.usecase.account

import app.course.offline.FileUploadResult
import app.logging.Logger
import app.upload.UploadStatus
import kotlinx.coroutines.flow.FlowCollector

internal class AvatarStageFilterCollector(
    private val downstream: FlowCollector<FileUploadResult>,
) : FlowCollector<FileUploadResult> {
    override suspend fun emit(value: FileUploadResult) {
        Logger.debug("avatar upload stage $value")

        val stage = value.stage

        if (stage == UploadStatus.FileClaimed || stage == UploadStatus.Failed) {
            downstream.emit(value)
        }
    }
}
