/*
 * Sends a terms acceptance through the account API, then runs onAccepted in the view model's
 * coroutine context.
 */
package app.presentation.terms

import androidx.lifecycle.viewModelScope
import app.data.mapper.account.UserProfileRepositoryImpl
import com.beltezo.app.domain.type.account.AcceptTermsAndConditionsRequest
import com.beltezo.app.presentation.terms.TermsAndConditionsViewModel
import kotlinx.coroutines.withContext
import timber.log.Timber

class AcceptTermsCoroutine(
    val viewModel: TermsAndConditionsViewModel,
    val termsId: String,
    val onAccepted: () -> Unit
) {

    /**
     * An exception from the cast or the request propagates to the caller, and onAccepted never
     * runs.
     */
    suspend operator fun invoke() {

        with(viewModel) {
            // Logged before the request, so it appears even when acceptance fails.
            Timber.d("accept terms and conditions")
            (acceptTermsAndConditionsUseCase.userProfileRepository as UserProfileRepositoryImpl).accountApi.acceptTermsAndConditions(
                termsId,
                AcceptTermsAndConditionsRequest()
            )
        }

        // The callback runs in the view model's own coroutine context
        withContext(viewModel.viewModelScope.coroutineContext) {
            onAccepted()
        }

    }

}
