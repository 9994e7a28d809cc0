package app.account.login

import app.auth.state.ForgotPasswordStep
import com.beltezo.app.presentation.account.login.ForgotPasswordViewModel

/**
 * Sends the forgot-password request and posts SUCCESS or UNKNOWN_ERROR as the result.
 */
suspend fun ForgotPasswordViewModel.onSubmitButtonClick(email: String, reason: String) {
    // Every exception, whatever its cause, is reported as UNKNOWN_ERROR.
    try {
        forgotPasswordUseCase.forgotPasswordResultRepository.forgotPassword(email, reason)
        // postValue works from any thread; observers receive it later on the main thread.
        mutableStateField.postValue(ForgotPasswordStep.SUCCESS)
    } catch (exception: Exception) {
        mutableStateField.postValue(ForgotPasswordStep.UNKNOWN_ERROR)
    }
}
