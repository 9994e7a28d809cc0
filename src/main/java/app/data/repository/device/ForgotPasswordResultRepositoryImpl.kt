package app.data.repository.device

import app.network.api.AccountApi
import app.data.auth.ForgotPasswordResultRepository
import app.ext.logResponseBody
import com.beltezo.app.domain.type.account.ForgotPasswordRequest

/**
 * Sends a password reset request for an email within a tenant through the account API.
 */
class ForgotPasswordResultRepositoryImpl(
    private val accountApi: AccountApi,
) : ForgotPasswordResultRepository {

    override suspend fun forgotPassword(email: String, tenant: String) {
        val request = ForgotPasswordRequest(email, tenant)
        // The response goes only to logResponseBody, and nothing is returned to the caller.
        accountApi.requestPasswordReset(request).logResponseBody()
    }
}
