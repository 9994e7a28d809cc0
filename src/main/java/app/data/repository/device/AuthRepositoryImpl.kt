/*
 * Puts the account and public API clients behind the auth repository, so logout, token requests
 * and access to the public API pass straight through.
 */
package app.data.repository.device

import app.network.api.AccountApi
import app.network.api.PublicApiClient
import com.beltezo.app.domain.type.account.AuthTokenRequest
import com.beltezo.app.domain.type.account.AuthTokenResponse
import app.data.auth.AuthRepository
import timber.log.Timber

class AuthRepositoryImpl(
    private val accountApi: AccountApi,
    private val publicApi: PublicApiClient,
) : AuthRepository {

    /**
     * Exceptions from the logout call are logged and swallowed, not rethrown to the caller.
     */
    override suspend fun deauthenticate(token: String) {
        try {
            accountApi.logout(token)
        } catch (e: Exception) {
            Timber.e(e, "deauthenticate failed")
        }
    }

    override fun getPublicApi(): PublicApiClient.PublicApi = publicApi.api

    override suspend fun getAuthToken(request: AuthTokenRequest): AuthTokenResponse =
        accountApi.requestAuthToken(request)
}
