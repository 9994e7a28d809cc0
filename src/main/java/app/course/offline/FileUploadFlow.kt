/*
 * Turns a flow of nullable WorkInfo into a flow of nullable FileUploadResult. collect wraps the
 * downstream collector in FileUploadMapper, which maps each update as it arrives and emits exactly
 * one result per update.
 */
package app.course.offline

import androidx.work.WorkInfo
import app.upload.UploadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FileUploadFlow(
    private val upstream: Flow<WorkInfo?>
) : Flow<FileUploadResult?> {
    override suspend fun collect(collector: FlowCollector<FileUploadResult?>) {
        upstream.collect(collector = FileUploadMapper(upstream = collector))
    }

    class FileUploadMapper(
        private val upstream: FlowCollector<FileUploadResult?>
    ) : FlowCollector<WorkInfo?> {
        override suspend fun emit(value: WorkInfo?) {
            // A null WorkInfo and any state other than RUNNING, SUCCEEDED or FAILED map to null,
            // and that null is still emitted downstream.
            val result = when (value?.state) {
                WorkInfo.State.RUNNING -> {
                    FileUploadResult(
                        value.progress.getString("status")?.let {
                            // valueOf throws IllegalArgumentException when the progress string
                            // names no UploadStatus constant. A missing "status" key falls back to
                            // Queued.
                            UploadStatus.valueOf(it)
                        } ?: UploadStatus.Queued,
                        null,
                        null
                    )
                }

                // On success the file id comes from output data and the error slot stays null.
                WorkInfo.State.SUCCEEDED -> FileUploadResult(
                    UploadStatus.FileClaimed,
                    value.outputData.getString("fileId"),
                    null
                )

                WorkInfo.State.FAILED -> FileUploadResult(
                    UploadStatus.Failed,
                    null,
                    value.outputData.getString("error")
                )

                else -> null
            }
            upstream.emit(result)
        }
    }
}
