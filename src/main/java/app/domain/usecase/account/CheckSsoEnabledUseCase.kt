package app.domain.usecase.account

import app.lms.support.profile.ClientProfileRepository

class CheckSsoEnabledUseCase(
	private val clientProfileRepository: ClientProfileRepository
) {
	/**
	 * Checks if SSO is enabled on this client
	 */
	suspend fun execute(): Boolean {
		// always download the latest profile data
		clientProfileRepository.let {
			it.resetPrivateProfile()
			it.resetPublicProfile()
		}

		val clientPublicProfileResponse = clientProfileRepository.getClientPublicProfile()
		// A null response counts as disabled. SSO is on only when the links carry an SSO
		// configuration.
		return clientPublicProfileResponse?.let { it._links.ssoConfiguration != null } ?: false
	}
}
