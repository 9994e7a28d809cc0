/*
 * Exchanges an authorization code for tokens using the verifier held in the session, stores the
 * returned tokens, and returns the resulting access token; invoke only reads the current one.
 */
package app.domain.usecase.account

import app.data.auth.AuthRepository
import app.data.LinkRepository
import app.data.session.SessionRepository
import app.platform.DeviceContext
import com.beltezo.app.domain.type.account.AuthTokenRequest

class GetAuthTokenUseCase(
	private val authRepository: AuthRepository,
	private val sessionRepository: SessionRepository,
	private val linkRepository: LinkRepository,
	private val device: DeviceContext,
) {

	/**
	 * The access token of the current session.
	 */
	operator fun invoke(): String = sessionRepository.getAccessToken()

	suspend fun execute(code: String): String {
		val challenge = sessionRepository.getVerifier()
		val appVersion = device.getAppVersion()
		val authTokenResponse = authRepository.getAuthToken(AuthTokenRequest(code, verifier = challenge, deviceIdentifier = appVersion))
		// The link cache is cleared before the new tokens are saved, so links cached under the
		// earlier session are discarded.
		linkRepository.clearCache()
		sessionRepository.saveTokens(authTokenResponse)
		return sessionRepository.getAccessToken()
	}
}
