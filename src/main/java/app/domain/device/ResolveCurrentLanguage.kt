package app.domain.device

import app.lms.support.profile.ClientProfileRepository
import app.platform.DeviceContext

/**
 * Determines the language to use:
 *
 * 1) the device language, when the client profile lists it among its languages
 * 2) otherwise the default language of the client profile
 * 3) otherwise "en"
 *
 */
class ResolveCurrentLanguage(
    private val device: DeviceContext,
    private val profileRepository: ClientProfileRepository,
) {

    // invoke under the name the terms update calls.
    suspend fun execute(): String = invoke()

    suspend operator fun invoke(): String {
        // Only the first device locale is matched against the profile's languages.
        val deviceLanguage = device.locales[0].language
        val profile = profileRepository.getClientPublicProfile()
        // Null language entries are skipped. A missing profile or a missing default language falls
        // back to "en".
        return profile?._embedded
            ?.languages
            ?.filterNotNull()
            ?.firstOrNull { it.abbreviation == deviceLanguage }
            ?.let { it.abbreviation }
            ?: (profile?.defaultLanguage ?: "en")
    }
}
