/*
 * Turns the complexity level returned by token validation into one of three hint strings and posts
 * it as error text; ResetPasswordTermsTask wraps that call so it can be launched as a coroutine
 * block.
 */
package app.account.login

import com.beltezo.app.domain.type.account.ValidateTokenResponse
import com.beltezo.app.presentation.account.login.ResetPasswordViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun ResetPasswordViewModel.updatePasswordRequirements(passwordHints: Map<String, String>) {
    // Posted: the view model's tasks run off the main thread.
    errorTextSource.postValue(try {

        // A response of another type fails this cast and, like any other exception, ends in empty
        // text.
        when ((validateTokenUseCase.validateToken() as ValidateTokenResponse).complexity) {
            // A hint key absent from the map posts null, not empty text.
            1 ->
                passwordHints["WeakPasswordHint"]

            2 ->
                passwordHints["MediumPasswordHint"]

            3 ->
                passwordHints["StrongPasswordHint"]

            else -> ""
        }
    } catch (e: Exception) {
        timber.log.Timber.e(e)
        ""
    })
}

/**
 * The block that ResetPasswordTermsObserver launches for each terms map.
 */
class ResetPasswordTermsTask(
    private val viewModel: ResetPasswordViewModel,
    private val terms: Map<String, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updatePasswordRequirements(terms)
}
