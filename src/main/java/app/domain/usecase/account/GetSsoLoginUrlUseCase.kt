/*
 * Builds a SAML single sign-on login URL in a proof-key style: a random verifier is turned into a
 * challenge with hmacHex, the challenge is sent to fetch the redirect URL, the URL is checked for
 * SAML parameters, and only then is the verifier saved in the session. An HTTP 403 means username
 * and password entry should be used, signalled by an empty string, unless its error code maps to a
 * locked or denied account.
 */
package app.domain.usecase.account

import app.data.auth.AuthSessionSource
import app.lms.support.ChallengeCodeGenerator
import app.lms.support.VerifierGenerator
import app.data.session.SessionRepository
import app.domain.usecase.account.AuthException.AuthErrorType
import app.ext.errorCodeOf
import app.logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.HttpException

class GetSsoLoginUrlUseCase(
    private val ssoConfigurationRepository: AuthSessionSource,
    private val verifierGenerator: VerifierGenerator,
    private val challengeCodeGenerator: ChallengeCodeGenerator,
    private val sessionRepository: SessionRepository
) {

    suspend fun execute(): String {
        return try {
            val verifier = verifierGenerator.randomString()
            val challenge = challengeCodeGenerator.hmacHex(verifier)

            // A null URL from the source is treated as a generic auth failure.
            val ssoRedirectUrl = ssoConfigurationRepository.getLoginUrl(challenge)
                ?: throw AuthException(
                    AuthErrorType.ErrorGeneric,
                    null
                )

            verifySsoRedirectUrl(ssoRedirectUrl)

            // Saved only after verification passes, so a rejected URL leaves no new verifier in
            // the session.
            sessionRepository.saveCodeVerifier(verifier)
            return ssoRedirectUrl

        } catch (e: Exception) {
            when (e) {
                is HttpException -> {
                    if (e.code() == 403) {
                        // 403: not a SAML LMS URL, continue with username/password entry
                        // unless the error code tells otherwise

                        Logger.log("HttpException: ${e.code()}, Not a SAML LMS Url so continue with username/password entry")
                        val errorCode = errorCodeOf(e)
                        // Example: code 403.112 throws AccountLocked; 403.113 and 403.114 both
                        // throw the access denied type; any other 403 code returns an empty URL.
                        return when (errorCode) {
                            "403.112" -> throw AuthException(AuthErrorType.AccountLocked, null)
                            "403.113" -> throw AuthException(AuthErrorType.AccessDeniedContactLMSAdministrator, null)
                            "403.114" -> throw AuthException(AuthErrorType.AccessDeniedContactLMSAdministrator, null)
                            else -> ""
                        }
                    }

                    // HTTP errors other than 403 propagate unchanged.
                    throw e
                }
                else -> {
                    throw e
                }
            }
        }
    }

    fun verifySsoRedirectUrl(ssoRedirectUrl: String) {
        val queryParams = ssoRedirectUrl.toHttpUrlOrNull()?.queryParameterNames ?: setOf()
        if (!queryParams.contains("SAMLRequest") || !queryParams.contains("RelayState")) {
            throw AuthException(
                AuthErrorType.ErrorGeneric,
                null
            )
        }

        Logger.log("verified server initiated SAML SSO redirect URL, $ssoRedirectUrl")
    }
}
