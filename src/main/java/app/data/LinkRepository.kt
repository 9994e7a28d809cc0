package app.data

import com.beltezo.app.domain.type.account.Links

/**
 * The LMS links: public ones from the public learner call, user ones from the signed-in learner
 * call.
 */
interface LinkRepository {

    val userLinks: Links?

    fun clearCache()

    suspend fun refreshLinks(): Links?

    suspend fun getPublicLinks(): Links?

    suspend fun verifyLmsUrl(lmsUrl: String)

    fun savePasswordResetLink(href: String)
}
