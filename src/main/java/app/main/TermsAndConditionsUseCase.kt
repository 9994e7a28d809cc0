package app.main

import app.data.repository.languages.TermsPreferences
import app.data.user.UserProfileRepository

/**
 * The stored terms language and the user's terms source that ValidateUserCoroutine reads to decide
 * whether the terms screen must be shown.
 */
class TermsAndConditionsUseCase(
    val termsPreferences: TermsPreferences,
    val userTermsRepository: UserProfileRepository
)
