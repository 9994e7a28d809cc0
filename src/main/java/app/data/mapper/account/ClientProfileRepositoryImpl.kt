/*
 * Caches the client's public and private profiles in memory, so each is requested from the network
 * only on the first call or after its reset method. The public profile is fetched through the
 * public client from a URL built from the stored LMS host. The private profile comes from the
 * account API. Each cache is a plain nullable field that is filled on success and cleared only by
 * its reset method.
 */
package app.data.mapper.account

import app.data.auth.LmsUrlRepository
import app.data.repository.device.DeviceIdStore
import app.lms.support.profile.ProfilePrivateResponse as ClientPrivateProfile
import app.lms.support.profile.ClientProfileRepository
import app.logging.Logger
import app.network.api.AbsorbApi
import app.network.api.PublicApiClient
import com.beltezo.app.domain.type.account.ClientPublicProfileResponse

class ClientProfileRepositoryImpl(
    private val accountApi: AbsorbApi,
    private val publicApi: PublicApiClient,
    private val lmsUrlRepository: LmsUrlRepository,
) : ClientProfileRepository {

    private var publicProfile: ClientPublicProfileResponse? = null
    private var privateProfile: ClientPrivateProfile? = null

    override suspend fun getClientPublicProfile(): ClientPublicProfileResponse {
        // A cached value skips the request. A failed fetch throws before the field is set, so it
        // stays null and the next call tries again.
        publicProfile?.let { return it }
        val lmsUrl = (lmsUrlRepository as DeviceIdStore).getLmsUrl()
        val url = "https://$lmsUrl/api/rest/v2/profiles/client-public"
        Logger.d("Public API call to: $url")
        return publicApi.api.getClientPublicProfile(url).also {
            publicProfile = it
        }
    }

    override suspend fun getClientPrivateProfile(): ClientPrivateProfile {
        privateProfile?.let { return it }
        return accountApi.getClientPrivateProfile()
            .also { privateProfile = it }
    }

    override fun resetPublicProfile() {
        publicProfile = null
    }

    override fun resetPrivateProfile() {
        privateProfile = null
    }
}
