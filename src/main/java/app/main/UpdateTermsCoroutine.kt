package app.main

import com.beltezo.app.presentation.MainViewModel
import app.logging.Logger

/**
 * Coroutine: Update the terms information.
 *
 * [viewModel] MainViewModel.
 * [invoke] Function to invoke the coroutine.
 *
 */
class UpdateTermsCoroutine(
    private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        try {
            viewModel.updateTermsUseCase.execute()
        }
        catch (exception: Exception) {
            // Failures are only logged; the caller gets no sign that the terms update failed.
            Logger.e(exception)
        }
    }
}
