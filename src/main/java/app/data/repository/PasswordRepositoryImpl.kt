/*
 * Resets a password by sending the new password to the account API at the token URL, then logs the
 * response body; call failures propagate to the caller.
 */
package app.data.repository

import app.network.api.AccountApi
import app.lms.support.PasswordRepository
import app.ext.logResponseBody
import com.beltezo.app.domain.type.account.ResetPasswordRequest

class PasswordRepositoryImpl(
    @JvmField val accountApi: AccountApi
) : PasswordRepository {

    override suspend fun resetPassword(token: String, newPassword: String) {
        val request = ResetPasswordRequest(newPassword = newPassword)
        val result = accountApi.resetPassword(tokenUrl = token, body = request)
        result.logResponseBody()
    }
}
