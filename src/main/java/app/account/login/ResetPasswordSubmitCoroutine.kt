package app.account.login

import app.auth.state.ResetStatus
import app.data.repository.LinkRepositoryImpl
import app.ext.getStringOrEmpty
import com.beltezo.app.presentation.account.login.ResetPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

suspend fun ResetPasswordViewModel.submitResetPassword() {
    try {
        // A null field throws here and, through the catch below, ends as ResetStatus.ERROR.
        val password = passwordField.value!!
        // The reset token is kept in the link repository's stored values under this key
        resetPasswordUseCase.passwordRepository.resetPassword(
            (resetPasswordUseCase.linkRepository as LinkRepositoryImpl).preferences
                .getStringOrEmpty("62ae94e4-4755-4d10-845f-c8f11fc439e3"),
            password
        )
        // Posted: the view model's tasks run off the main thread.
        mutableErrorState.postValue(ResetStatus.SUCCESS)
    } catch (e: Exception) {
        // HTTP 409 maps to the password-rule status; every other failure, HTTP or not, maps to
        // ERROR.
        if (e is HttpException && e.code() == 409) mutableErrorState.postValue(
            ResetStatus.PASSWORD_REQUIREMENT_NOT_MET) else mutableErrorState.postValue(
            ResetStatus.ERROR)
    }
}

/**
 * The block that the reset-password binding launches on submit.
 */
class ResetPasswordSubmitCoroutine(private val viewModel: ResetPasswordViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitResetPassword()
}
