package app.domain.usecase.account

import app.data.ChallengeCodeGenerator
import app.data.LinkRepository
import app.data.VerifierGenerator
import app.data.auth.AuthRepository
import app.data.session.SessionManager
import app.ext.errorCodeOrNull
import timber.log.Timber
import app.network.ApiException
import app.platform.Device
import com.beltezo.app.domain.type.account.AuthRequest
import java.io.IOException

/**
 * Exchanges username and password for tokens. Every failure reaches the caller as an
 * AuthException.
 */
class LoginUseCase(
    private val authRepository: AuthRepository,
    private val sessionRepository: SessionManager,
    private val linkRepository: LinkRepository,
    private val verifierGenerator: VerifierGenerator,
    private val challengeCodeGenerator: ChallengeCodeGenerator,
    private val device: Device,
) {
    suspend fun execute(
        username: String,
        password: String,
    ) {
        try {
            val links = linkRepository.getPublicLinks()
            // The lambda throws instead of returning a message, so a missing authenticate link
            // raises AuthException rather than IllegalArgumentException.
            val authenticateHref = requireNotNull(links?.authenticate?.href) {
                throw AuthException(AuthErrorType.AccessDeniedContactLMSAdministrator)
            }

            // Only the challenge derived from this verifier is sent; the verifier itself is stored
            // once login succeeds.
            val codeVerifier = verifierGenerator.generate()
            val codeChallenge = challengeCodeGenerator.generate(codeVerifier)

            val loginResponse =
                authRepository.getPublicApi().login(
                    url = authenticateHref,
                    body = AuthRequest(
                        userName = username,
                        password = password,
                        codeChallenge = codeChallenge,
                        appUpdateLmsVersion = device.getAppVersion(),
                    ),
                )

            // Tokens and verifier are saved only when login returns without throwing.
            sessionRepository.saveTokens(
                authResponse = loginResponse,
            )
            sessionRepository.saveCodeVerifier(codeVerifier)
        } catch (e: Exception) {
            // The original exception is not attached to the AuthException that replaces it.
            throw when (e) {
                is ApiException -> {
                    Timber.e(e)
                    AuthException(
                        when (e.code) {
                            // A 403 with a missing or unrecognised body code maps to
                            // TooManyAttempts.
                            401 -> AuthErrorType.IncorrectPassword
                            403 -> {
                                // The server sends a finer error code in the body of a 403 response
                                when (e.errorCodeOrNull()) {
                                    "403.114" -> AuthErrorType.AccessDeniedContactLMSAdministrator
                                    "403.104" -> AuthErrorType.NewPasswordRequired
                                    else -> AuthErrorType.TooManyAttempts
                                }
                            }

                            else -> AuthErrorType.Unknown
                        },
                    )
                }
                is IOException -> {
                    Timber.e(e)
                    AuthException(AuthErrorType.NetworkError)
                }
                else -> {
                    // Failures other than API and IO ones are not logged.
                    AuthException(AuthErrorType.ErrorGeneric)
                }
            }
        }
    }
}
