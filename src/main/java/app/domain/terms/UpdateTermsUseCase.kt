/*
 * Refreshes the stored terms when the device language no longer matches the language they were
 * saved in, or when they are 15 or more days old. It needs the public languages link first:
 * without it, it logs an error and fetches nothing. Stored language and last-update time are read
 * from the preferences, while the refresh goes through the terms repository.
 */
package app.domain.terms

import app.data.LinkRepository
import app.data.device.DeviceInfoSource
import app.data.device.DeviceStore
import app.data.repository.LinkRepositoryImpl
import app.data.repository.languages.TermsPreferences
import app.data.repository.languages.TermsRepositoryImpl
import app.domain.device.ResolveCurrentLanguage
import app.logging.Logger
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

class UpdateTermsUseCase(
    private val termsInfoRepository: DeviceInfoSource,
    private val termsRepository: DeviceStore,
    private val linkRepository: LinkRepository,
    private val resolveCurrentLanguageUseCase: ResolveCurrentLanguage
) {

    suspend fun execute() {

        val langUrl = (linkRepository as LinkRepositoryImpl).getPublicLinks()?.languages

        if (langUrl == null) {
            Logger.error("language link is null")
            return
        }

        val currentLanguage = resolveCurrentLanguageUseCase.execute()
        Logger.info("resolved language: $currentLanguage, Repository language: ${(termsInfoRepository as TermsPreferences).getTermsLanguage()}, Last update: ${(termsInfoRepository as TermsPreferences).getTermsLastUpdated()}")

        // Compares normalized codes, so a resolved "iw" matches stored "he" and does not count as
        // a language change.
        if ((termsInfoRepository as TermsPreferences).getTermsLanguage() != currentLanguage.toLanguageCode()) {
            Logger.info("language changed to $currentLanguage, fetch terms...")
            (termsRepository as TermsRepositoryImpl).refresh(langUrl, currentLanguage.toLanguageCode())

        } else {
            // Age is counted in whole days up to now in UTC: 15 days gives 15, which is expired,
            // while 14 days 23 hours gives 14, which is not.
            val expired =
                Duration.between(
                    (termsInfoRepository as TermsPreferences).getTermsLastUpdated(),
                    LocalDateTime.now(ZoneOffset.UTC)
                )
                    .toDays() >= 15
            if (expired) {
                Logger.info("terms expired, fetch terms...")
                (termsRepository as TermsRepositoryImpl).refresh(langUrl, currentLanguage.toLanguageCode())
            } else {
                // This branch only logs and makes no network fetch.
                Logger.info("refresh terms locally for $currentLanguage")
            }
        }
    }

    // The legacy "iw" code for Hebrew is stored as "he"
    fun String.toLanguageCode(): String = if (this == "iw") "he" else this
}
