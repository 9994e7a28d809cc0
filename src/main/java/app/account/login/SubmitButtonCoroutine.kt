package app.account.login

import app.auth.state.ForgotPasswordStep
import com.beltezo.app.presentation.account.login.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the forgot-password request and posts SUCCESS or UNKNOWN_ERROR as the result.
 */
suspend fun ForgotPasswordViewModel.onSubmitButtonClick(email: String?, reason: String?) {
    // Every exception, whatever its cause, is reported as UNKNOWN_ERROR.
    try {
        forgotPasswordUseCase.forgotPasswordResultRepository.forgotPassword(email, reason)
        // postValue works from any thread; observers receive it later on the main thread.
        requestStateSource.postValue(ForgotPasswordStep.SUCCESS)
    } catch (exception: Exception) {
        requestStateSource.postValue(ForgotPasswordStep.UNKNOWN_ERROR)
    }
}

/**
 * The block that the forgot-password binding launches; an empty field comes as null.
 */
class SubmitButtonCoroutine(
    private val viewModel: ForgotPasswordViewModel,
    private val username: String?,
    private val email: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onSubmitButtonClick(username, email)
}
