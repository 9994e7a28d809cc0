package app.data.repository.device

import app.network.api.AccountApi
import app.platform.DeviceContext
import app.data.auth.AuthSessionSource
import app.data.auth.LmsUrlRepository

/**
 * Builds an SSO configuration request from the stored LMS domain, a login challenge and the app
 * version, and returns the server's redirection URL.
 */
class SsoConfigurationRepositoryImpl(
    private val accountApi: AccountApi,
    private val lmsUrlRepository: LmsUrlRepository,
    private val device: DeviceContext,
) : AuthSessionSource {

    override suspend fun getLoginUrl(challenge: String): String? {
        val domain = (lmsUrlRepository as DeviceIdStore).getLmsUrl()
        // The app version is sent as the device parameter, and the challenge is inserted as given.
        val url = "https://$domain?redirect=exampleapp://auth/sso&challenge=$challenge&device=${device.getAppVersion()}"

        return accountApi.getSsoConfiguration(url).redirectionUrl
    }
}
