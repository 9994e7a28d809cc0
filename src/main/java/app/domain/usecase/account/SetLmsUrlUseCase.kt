/*
 * Normalizes an LMS address, clears cached links, verifies the address and then stores it.
 */
package app.domain.usecase.account

import android.util.Log
import app.data.LinkRepository
import app.data.auth.LmsUrlRepository

class SetLmsUrlUseCase(
    private val lmsUrlRepository: LmsUrlRepository,
    private val linkRepository: LinkRepository,
) {
    suspend fun execute(url: String) {
        val normalizedLmsUrl = url
            .lowercase()
            .removePrefix("https://")
            .removePrefix("http://")
            .removeSuffix("/")
        Log.d("URL", normalizedLmsUrl)
        linkRepository.clearCache()
        linkRepository.verifyLmsUrl(normalizedLmsUrl)
        // Reached only if verifyLmsUrl returns normally.
        lmsUrlRepository.setLmsUrl(normalizedLmsUrl)
    }
}
