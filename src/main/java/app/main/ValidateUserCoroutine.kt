package app.main

import androidx.lifecycle.viewModelScope
import app.presentation.terms.TermsSource
import com.beltezo.app.presentation.MainViewModel
import com.beltezo.app.presentation.terms.TermsAndConditionsViewData
import com.beltezo.learn.R
import kotlinx.coroutines.withContext
import app.logging.Logger

/**
 * Coroutine: Validate the user:
 *  1. Refreshes the user profile.
 *  2. Checks whether the user must accept the terms and conditions and, if so,
 *     passes the terms and conditions view data to [onTermsLoaded].
 *
 * Errors are passed to the view model's error events.
 *
 * [viewModel] MainViewModel.
 * [onTermsLoaded] Callback invoked with the terms and conditions view data
 * when the user must accept the terms and conditions.
 * [invoke] Function to invoke the coroutine.
 *
 */
class ValidateUserCoroutine(
    private val viewModel: MainViewModel,
    private val onTermsLoaded: (termsViewData: TermsAndConditionsViewData) -> Unit) {

    suspend operator fun invoke() {
        try {
            // The profile is refreshed first; if this throws, the terms check is skipped and the
            // error goes to emitError.
            viewModel.userProfileUseCase.refresh()

            // Read the user's terms and conditions for the stored terms language.
            val termsAndConditionsUseCase = viewModel.termsAndConditionsUseCase
            val termsLanguage = termsAndConditionsUseCase.termsPreferences.getTermsLanguage()
            // A null result ends validation quietly, with no callback and no error.
            val userProfile = termsAndConditionsUseCase.userTermsRepository
                .checkTermsAndConditions(termsLanguage) ?: return

            Logger.d("terms and conditions: ${userProfile.enabled}")

            // onTermsLoaded is called only when the user's terms are enabled.
            if (userProfile.enabled) {
                // Build the view data and hand it to the callback on the view model scope's context.
                withContext(viewModel.viewModelScope.coroutineContext) {
                    // Prefers the loaded translation; falls back to the string resource when
                    // translations are not loaded yet or lack the key.
                    val message = viewModel.translations.value?.get("ForceAcceptTermsOnPortalAccess")
                        ?: viewModel.getString(R.string.terms_and_conditions_warning_message)

                    // A missing URL throws before the callback and is emitted as an error; a
                    // missing label becomes an empty string.
                    onTermsLoaded(
                        TermsAndConditionsViewData(
                            TermsSource.User,
                            message,
                            userProfile.label ?: "",
                            userProfile.url ?: throw RuntimeException("missing accept terms and conditions URL"),
                            null))
                }
            }
        }
        catch (exception: Exception) {
            // Every failure, including the missing URL, goes to the error events and is not
            // rethrown.
            viewModel.emitError(exception)
        }
    }
}
