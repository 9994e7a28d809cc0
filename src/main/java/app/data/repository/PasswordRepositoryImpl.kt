package app.data.repository

import app.data.network.api.AccountApi
import app.domain.repository.PasswordRepository
import app.ext.logResponseBody
import com.beltezo.app.domain.type.account.ResetPasswordRequest

class PasswordRepositoryImpl(
    private val accountApi: AccountApi
) : PasswordRepository {

    /**
     * The token goes only to the call, and the request body carries only the new password. The
     * result is logged, not returned.
     */
    override suspend fun resetPasswordAsync(token: String, newPassword: String) {
        val request = ResetPasswordRequest(password = newPassword)
        val result = accountApi.resetPassword(token = token, request = request)
        result.logResponseBody()
    }
}
