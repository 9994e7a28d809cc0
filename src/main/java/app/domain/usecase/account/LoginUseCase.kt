/*
 * Signs a user in with username and password. It reads the public links to find the authenticate
 * endpoint, creates a code verifier and a challenge derived from it, and posts the credentials
 * with the challenge. It then stores the returned tokens and the verifier. Every exception caught
 * inside execute is rethrown as an AuthException whose type tells the caller what went wrong.
 */
package app.domain.usecase.account

import app.lms.support.ChallengeCodeGenerator
import app.data.LinkRepository
import app.lms.support.VerifierGenerator
import app.data.auth.AuthRepository
import app.data.session.SessionManager
import app.ext.errorCodeOrNull
import app.ext.passwordResetLinkOf
import app.logging.Logger
import app.network.ApiException
import app.platform.Device
import app.domain.usecase.account.AuthException.AuthErrorType
import com.beltezo.app.domain.type.account.AuthRequest
import java.io.IOException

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
            // A missing links object or authenticate href throws AuthException with
            // AccessDeniedContactLMSAdministrator; the catch below rethrows an AuthException
            // unchanged, so this type reaches the caller.
            val authenticateHref = requireNotNull(links?.authenticate?.href) {
                throw AuthException(AuthErrorType.AccessDeniedContactLMSAdministrator, null)
            }

            val codeVerifier = verifierGenerator.randomString()
            // Only the derived challenge goes to the server; the verifier itself is kept locally.
            val codeChallenge = challengeCodeGenerator.hmacHex(codeVerifier)

            val loginResponse =
                authRepository.getPublicApi().authenticateUrl(
                    tokenUrl = authenticateHref,
                    body = AuthRequest(
                        username = username,
                        password = password,
                        challenge = codeChallenge,
                        deviceIdentifier = device.getAppVersion(),
                    ),
                )

            sessionRepository.saveTokens(
                loginResponse,
            )
            // The verifier is saved only after the tokens, so if saveTokens throws, no verifier is
            // stored.
            sessionRepository.saveCodeVerifier(codeVerifier)
        } catch (e: Exception) {
            throw when (e) {
                is AuthException -> e
                is ApiException -> {
                    Logger.error(e)
                    AuthException(
                        when (e.code) {
                            // For example, an ApiException with code 401 becomes
                            // IncorrectPassword.
                            401 -> AuthErrorType.IncorrectPassword
                            403 -> {
                                // The server sends a finer error code in the body of a 403 response
                                passwordResetLinkOf(e)?.let { linkRepository.savePasswordResetLink(it) }
                                // A reset link, when one is found, is saved first. Body code
                                // 403.114 maps to AccessDeniedContactLMSAdministrator and 403.104
                                // to NewPasswordRequired; any other or absent code on a 403
                                // becomes TooManyAttempts.
                                when (e.errorCodeOrNull()) {
                                    "403.114" -> AuthErrorType.AccessDeniedContactLMSAdministrator
                                    "403.104" -> AuthErrorType.NewPasswordRequired
                                    else -> AuthErrorType.TooManyAttempts
                                }
                            }

                            else -> AuthErrorType.Unknown
                        },
                        null,
                    )
                }
                is IOException -> {
                    Logger.error(e)
                    // IOExceptions become NetworkError, kept apart from the HTTP status mapping
                    // above.
                    AuthException(AuthErrorType.NetworkError, null)
                }
                else -> {
                    // Anything else becomes ErrorGeneric, with no logging.
                    AuthException(AuthErrorType.ErrorGeneric, null)
                }
            }
        }
    }
}
