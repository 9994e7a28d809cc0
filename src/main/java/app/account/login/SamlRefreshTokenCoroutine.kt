/*
 * Exchanges an access token for an auth token; a non-empty result refreshes the profile, reports
 * an SSO login event and calls onSuccess.
 */
package app.account.login

import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.app.presentation.account.login.SamlLoginViewModel

suspend fun SamlLoginViewModel.refreshAuthToken(accessToken: String, onSuccess: () -> Unit) {
    try {
        val authToken = getAuthTokenUseCase.execute(accessToken)
        if (authToken.isNotEmpty()) {
            timber.log.Timber.d("Access Token, [redacted]")
            userProfileUseCase.refresh()
            analyticTracker.reportEvent(
                AnalyticEvent(
                    name = AnalyticEventName.Login,
                    properties = mapOf("SSO" to "true")
                )
            )
            onSuccess()
        } else {
            timber.log.Timber.e("access token is empty")
            // An empty token and any thrown exception take the same path: loadingField becomes
            // true and onSuccess is not called.
            loadingField.value = true
        }
    } catch (e: Exception) {
        timber.log.Timber.e(e)
        loadingField.value = true
    }
}
