package app.main

import com.beltezo.app.presentation.MainViewModel
import app.logging.Logger

/**
 * Coroutine: Update the brand information.
 *
 * [viewModel] MainViewModel.
 * [invoke] Function to invoke the coroutine.
 *
 */
class UpdateBrandCoroutine(
    private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        try {
            viewModel.updateBrandUseCase.execute()
        }
        catch (exception: Exception) {
            // Failures are only logged; the caller gets no sign that the brand update failed.
            Logger.e(exception)
        }
    }
}
