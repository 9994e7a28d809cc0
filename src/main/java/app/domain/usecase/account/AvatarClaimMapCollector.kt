/*
 * Turns each avatar upload result into a Boolean: true once the file is claimed, after pointing
 * the user profile's avatar at the claimed file id, and false for any other stage.
 */
package app.domain.usecase.account

import app.course.offline.FileUploadResult
import app.upload.UploadStatus
import kotlinx.coroutines.flow.FlowCollector

internal class AvatarClaimMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val profileSource: UserProfileUseCase,
) : FlowCollector<FileUploadResult> {

    override suspend fun emit(value: FileUploadResult) {
        val isClaimed = if (value.stage == UploadStatus.FileClaimed) {
            // A claimed result with no file id skips the profile update but still yields true.
            value.fileId?.let { fileId ->
                profileSource.userProfileRepository.updateAvatar(fileId)
            }
            true
        } else {
            false
        }

        downstream.emit(isClaimed)
    }
}
