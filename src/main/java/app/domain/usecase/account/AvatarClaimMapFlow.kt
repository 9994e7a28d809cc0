/*
 * Wraps an upload-result flow as a Boolean flow: every collect call starts a new collection of the
 * upstream flow through a fresh AvatarClaimMapCollector, which updates the avatar on claim and
 * emits the outcome.
 */
package app.domain.usecase.account

import app.course.offline.FileUploadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarClaimMapFlow(
    private val upstream: Flow<FileUploadResult>,
    private val profileSource: UserProfileUseCase,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            AvatarClaimMapCollector(
                downstream = collector,
                profileSource = profileSource,
            )
        )
    }
}
