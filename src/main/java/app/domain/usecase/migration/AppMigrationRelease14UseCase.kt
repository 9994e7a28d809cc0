/*
 * Migration step for version 1.4 that, when a session exists, refreshes the user profile through
 * the repository and logs the resulting user id.
 */
package app.domain.usecase.migration

import app.data.session.SessionRepository
import app.data.user.UserProfileRepository
import app.ext.getStringOrEmpty
import app.logging.Logger

class AppMigrationRelease14UseCase(
    val sessionRepository: SessionRepository,
    val userProfileRepository: UserProfileRepository
) : AppMigrationUseCase() {

    private val version = "1.4"

    override suspend fun doMigration() {
        // nothing to migrate without a logged in session
        if (sessionRepository.getRefreshToken().isBlank()) {
            Logger.log("not logged in, no user profile")
            return
        }

        userProfileRepository.refreshUserProfile()

        Logger.log("user profile updated by app migration, new user id ${userProfileRepository.getUserId()}")
    }

    override fun getVersion(): String {
        return version
    }
}
