package app.main

import com.beltezo.app.presentation.MainViewModel
import kotlinx.coroutines.withContext
import app.logging.Logger

/**
 * Coroutine: Perform the user logout.
 *
 * [viewModel] MainViewModel.
 * [onFinished] Callback invoked when the task completes, also after an error.
 * [invoke] Function to invoke the coroutine.
 *
 */
class PerformLogoutCoroutine(
    private val viewModel: MainViewModel,
    private val onFinished: () -> Unit) {

    suspend operator fun invoke() {
        try {
            withContext(viewModel.scopeCoroutineContext) {
                // Run the logout use case on the view model's scope context.
                viewModel.logoutUseCase.execute()
            }
        }
        catch (exception: Exception) {
            // Failures are logged and not rethrown, so onFinished still runs.
            Logger.e(exception)
        }
        finally {
            // Runs in finally, so the caller is notified after success, after a logged failure and
            // after cancellation.
            onFinished()
        }
    }
}
