/*
 * refresh downloads and parses a language map, then fetches the term file linked for the expected
 * language, inserts its parsed terms and saves that language; getTranslationResponse returns every
 * stored term as id-value pairs.
 */
package app.data.repository.languages

import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.account.Link
import com.beltezo.app.domain.type.lesson.IdValue
import com.beltezo.app.domain.type.lesson.TranslationResponse
import app.language.LanguageTermDao
import app.language.LanguageTermEntity
import app.network.api.PublicApiClient
import app.data.device.DeviceInfoSource
import app.data.device.DeviceStore
import timber.log.Timber

internal class TermsRepositoryImpl(
    private val publicApi: PublicApiClient,
    private val languagesMapper: LanguageLinksParser,
    private val termsMapper: TermsParser,
    private val db: AppDatabase,
    private val termsInfoRepository: DeviceInfoSource
) : DeviceStore {
    val termsDao: LanguageTermDao

    init {
        termsDao = db.getFileDao()
    }

    override suspend fun refresh(languageMapHal: Link, expectedLanguage: String) {
        val langMap = getLanguageMap(languageMapHal)
        fetchTermsForLanguage(langMap, expectedLanguage)
    }

    private suspend fun fetchTermsForLanguage(langMap: Map<String, String>, expectedLanguage: String) {
        try {
            // A language absent from the map, including the empty map from a failed lookup,
            // returns without downloading, leaving stored terms and saved language untouched.
            val untypedTermsLink = langMap[expectedLanguage] ?: return

            publicApi.api.downloadFile(untypedTermsLink).use { response ->
                val terms: List<LanguageTermEntity> = termsMapper.parseTerms(response)
                db.getFileDao().insert(terms)
                (termsInfoRepository as TermsPreferences).saveTermsLanguage(expectedLanguage)
            }
        } catch (e: Throwable) {
            // Failures in download, parsing, insert or the TermsPreferences cast are only logged,
            // so refresh does not throw from this step.
            Timber.e(e, "error on getting terms")
        }
    }

    private suspend fun getLanguageMap(languageMapHal: Link): Map<String, String> {
        return try {
            // A null href is turned into an exception so the catch below logs it and falls back to
            // an empty map.
            val languageMapLink = languageMapHal.href ?: throw RuntimeException("language map HAL is missing")

            publicApi.api.downloadFile(languageMapLink).use { response ->
                languagesMapper.parseLanguageLinks(response)
            }
        } catch (e: Throwable) {
            Timber.e("error on getting language map: ${e.message} ${languageMapHal.href}")
            emptyMap()
        }
    }

    override fun getTranslationResponse(): TranslationResponse {
        // No language filter is applied here; the result is whatever getAll returns, mapped to
        // id-value pairs.
        val gwTerms: List<IdValue> = termsDao.getAll().map { IdValue(id = it.id, value = it.value) }
        return TranslationResponse(gwTerms)
    }
}
