/*
 * Fetches the user's profile from the account API, stores its six fields as strings in the
 * preference store and publishes the result through a state flow. refreshUserProfile also records
 * the terms-and-conditions link that checkTermsAndConditions needs, so terms can only be checked
 * after a successful refresh in the same instance. On network errors and most HTTP errors, the
 * last stored profile is used instead. getUserProfile rebuilds the profile from storage on every
 * call.
 */
package app.data.mapper.account

import app.logging.Logger
import app.data.user.UserProfile
import app.data.user.UserProfileRepository
import app.data.user.UserProfileSnapshot
import app.ext.getStringOrEmpty
import app.ext.logResponseBody
import timber.log.Timber
import app.network.api.AbsorbApi
import retrofit2.HttpException
import app.prefs.PreferenceStore
import com.beltezo.app.domain.type.account.UpdateAvatarRequest
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow

class UserProfileRepositoryImpl(
    val accountApi: AbsorbApi,
    private val userProfileMapper: UserProfileMapper,
    val dataStorage: PreferenceStore
) :
    UserProfileRepository {

    /**
     * This is set only by a successful refreshUserProfile. While it is null,
     * checkTermsAndConditions returns null.
     */
    private var termsAcceptanceHref: String? = null

    override suspend fun refreshUserProfile(): Boolean {
        val userProfile = try {
            accountApi.getUserProfile().also {
                termsAcceptanceHref = it._links.termsAndConditionsAcceptance?.href
            }.let {
                userProfileMapper.toUserProfile(it)
            }
        } catch (e: IOException) {
            Logger.e("no Internet on fetch user profile")
            getUserProfile()
        } catch (e: HttpException) {
            // error code 2019 is passed on to the caller
            if (e.code() == 2019) {
                throw e
            }else{
                Timber.w("user profile API returns error, ${e.code()}")
                getUserProfile()
            }
        }

        Logger.d("current user ID: ${userProfile.id}")

        // This is read before the writes below, so it holds what was stored before this refresh.
        val previousUserProfile = getUserProfile()

        // This is true when no id was stored yet or when the stored id matches the fetched one.
        // For example, a stored "" gives true, and a stored "a" with a fetched "b" gives false.
        val isProfileChanged = previousUserProfile.id.isEmpty() || previousUserProfile.id == userProfile.id

        // Each field is saved under its own fixed key. getUserProfile, getUserId and clearProfile
        // use the same keys, so all of them must change together.
        dataStorage.putString("6aafe036-f317-480a-a0a3-43d6de67cc71", userProfile.id)
        dataStorage.putString("c9649365-a97e-4cd1-b3dc-7cf88a494b80", userProfile.username)
        dataStorage.putString("a74bca82-04cf-471f-847b-a60b97d12503", userProfile.firstName)
        dataStorage.putString("207a8374-c6ad-4319-b47a-93ce204e16b5", userProfile.lastName)
        dataStorage.putString("e7437abd-2162-4c13-94af-a87f5038fcd2", userProfile.email)
        dataStorage.putString("cf212d8d-8da1-4672-86f9-826ae4c88bb1", userProfile.avatar)

        // The emit happens after the storage writes, so a collector that calls getUserProfile sees
        // the new values.
        profileState.emit(userProfile)

        return isProfileChanged
    }

    override suspend fun checkTermsAndConditions(language: String): UserProfileSnapshot? {
        // With no earlier successful refresh, there is no link to query.
        val href = termsAcceptanceHref ?: return null

        return accountApi.getTermsAndConditions(
            tokenUrl = href,
            languageAbbreviation = language
        ).run {
            val currentUserMustAcceptTermsAndConditions = currentUserMustAcceptTermsAndConditions
            val termsAndConditionsText = _embedded?.termsAndConditions?.text
            val acceptTermsAndConditionsHref = _links.acceptTermsAndConditions?.href
            UserProfileSnapshot(
                currentUserMustAcceptTermsAndConditions = currentUserMustAcceptTermsAndConditions,
                termsAndConditionsText = termsAndConditionsText,
                acceptTermsAndConditionsHref = acceptTermsAndConditionsHref
            )
        }
    }

    override fun getUserId() = dataStorage.getStringOrEmpty("6aafe036-f317-480a-a0a3-43d6de67cc71")

    override suspend fun updateAvatar(avatar: String) {
        val request = UpdateAvatarRequest(fileId = avatar)
        val response = accountApi.updateAvatar(request)
        // The response is only logged. The stored avatar stays the same until the next refresh.
        response.logResponseBody()
    }

    /**
     * Removes the stored profile and emits the empty one.
     */
    override fun clearProfile() {
        dataStorage.removeKey("6aafe036-f317-480a-a0a3-43d6de67cc71")
        dataStorage.removeKey("c9649365-a97e-4cd1-b3dc-7cf88a494b80")
        dataStorage.removeKey("a74bca82-04cf-471f-847b-a60b97d12503")
        dataStorage.removeKey("207a8374-c6ad-4319-b47a-93ce204e16b5")
        dataStorage.removeKey("e7437abd-2162-4c13-94af-a87f5038fcd2")
        dataStorage.removeKey("cf212d8d-8da1-4672-86f9-826ae4c88bb1")
        // Once the keys are removed, every field reads as empty, so the profile emitted here has
        // all fields empty.
        profileState.value = getUserProfile()
    }

    override fun getUserProfile(): UserProfile = UserProfile(
            id = dataStorage.getStringOrEmpty("6aafe036-f317-480a-a0a3-43d6de67cc71"),
            username = dataStorage.getStringOrEmpty("c9649365-a97e-4cd1-b3dc-7cf88a494b80"),
            firstName = dataStorage.getStringOrEmpty("a74bca82-04cf-471f-847b-a60b97d12503"),
            lastName = dataStorage.getStringOrEmpty("207a8374-c6ad-4319-b47a-93ce204e16b5"),
            email = dataStorage.getStringOrEmpty("e7437abd-2162-4c13-94af-a87f5038fcd2"),
            avatar = dataStorage.getStringOrEmpty("cf212d8d-8da1-4672-86f9-826ae4c88bb1")
    )

    /**
     * Properties are initialised in declaration order when the object is built, so the flow starts
     * with whatever profile storage already holds.
     */
    val profileState = MutableStateFlow<UserProfile>(getUserProfile())
}

// Kotlin form of the Java snapshot constructor, so the terms state is built with named arguments.
private fun UserProfileSnapshot(
    currentUserMustAcceptTermsAndConditions: Boolean, termsAndConditionsText: String?, acceptTermsAndConditionsHref: String?
) = app.data.user.UserProfileSnapshot(currentUserMustAcceptTermsAndConditions, termsAndConditionsText, acceptTermsAndConditionsHref)
