package app.data.repository.device

import app.data.network.api.AccountApi
import app.network.api.PublicApiClient
import app.data.auth.AuthRepository
import timber.log.Timber

class AuthRepositoryImpl(
    private val accountApi: AccountApi,
    private val publicApi: PublicApiClient,
) : AuthRepository {

    /**
     * Logout failures are only logged, never rethrown, so callers carry on even if the server call
     * fails.
     */
    override suspend fun deauthenticateAsync(token: String) {
        try {
            accountApi.logout(token)
        } catch (e: Exception) {
            Timber.e(e, "deauthenticate failed")
        }
    }
}
