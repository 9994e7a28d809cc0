/*
 * Fetches account links and keeps them in memory. Authenticated user links come from the account
 * API's learner. Public links come from the public learner at the stored LMS URL. refreshLinks()
 * always calls the network, but getPublicLinks() calls it only while nothing is cached. The class
 * also checks candidate LMS URLs and stores the password reset link in preferences.
 */
package app.data.repository

import app.network.api.AccountApi
import app.network.api.PublicApiClient
import app.prefs.PreferenceStore
import app.error2.JsonBodies
import app.lms.support.InvalidLmsUrlException
import app.data.LinkRepository
import app.data.auth.LmsUrlRepository
import com.beltezo.app.domain.type.account.Links
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import timber.log.Timber

class LinkRepositoryImpl(
    private val publicApi: PublicApiClient,
    private val accountApi: AccountApi,
    private val lmsUrlRepository: LmsUrlRepository,
    @JvmField val preferences: PreferenceStore

    ) : LinkRepository {

    // Links are cached until clearCache() is called.

    override var userLinks: Links? = null
        /**
         * Only refreshLinks() writes a value here, and clearCache() resets it.
         */
        private set

    private var publicLinks: Links? = null

    override fun clearCache() {
        userLinks = null
        publicLinks = null
    }

    override suspend fun refreshLinks(): Links? {
        val response = accountApi.getLearner()
        val links = response._links
        // When the links or their user profile are missing, refreshLinks throws an HttpException
        // built with the empty JSON body, and userLinks keeps its previous value.
        if (links?.userProfile == null) {
            Timber.d("missing user profile link, raise unauthenticated error")
            throw HttpException(Response.error<Any>(2019, JsonBodies.emptyJsonBody))
        }

        return links.also { userLinks = it }
    }

    override suspend fun getPublicLinks(): Links? {
        // Null links are never served from the cache, so a fetch that returns none is repeated on
        // the next call.
        publicLinks?.let { return it }
        val lmsUrl = lmsUrlRepository.getLmsUrl()
        val publicLearner = publicApi.fetchLearner(lmsUrl)
        val links = publicLearner._links

        return links.also { publicLinks = it }
    }

    /**
     * An LMS URL passes only when its public learner reports a non-empty version. HTTP, I/O and
     * IllegalArgumentException failures are logged and rethrown as InvalidLmsUrlException, and any
     * other exception propagates unchanged.
     */
    override suspend fun verifyLmsUrl(lmsUrl: String) {
        try {
            val learner = publicApi.fetchLearner(lmsUrl)
            val version = learner.version
            if (version.isNullOrEmpty()) {
                Timber.e("LMS version is empty")
                throw InvalidLmsUrlException(lmsUrl)
            }
        } catch(e: HttpException) {
            e.report()
            throw InvalidLmsUrlException(lmsUrl)
        } catch(e: IOException) {
            e.report()
            throw InvalidLmsUrlException(lmsUrl)
        } catch(e: IllegalArgumentException) {
            e.report()
            throw InvalidLmsUrlException(lmsUrl)
        }
    }

    // Read back by the reset screen's token check and submit under the same key.
    override fun savePasswordResetLink(href: String) {
        preferences.putString("62ae94e4-4755-4d10-845f-c8f11fc439e3", href)
    }

    /**
     * Logs at warning level only; the caller decides what to throw.
     */
    private fun Throwable.report() {
        Timber.w(this)
    }
}
