package app.account.login

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.logging.Logger
import com.beltezo.app.presentation.account.login.LmsUrlFragment
import com.beltezo.app.presentation.account.login.LmsUrlViewModel
import com.beltezo.learn.R
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Submits the entered LMS URL and collects the resulting login URL:
 *  - empty: navigate to username/password login
 *  - otherwise: navigate to SAML login with the URL as "loginUrl" argument
 */
suspend fun LmsUrlFragment.collectLmsUrl() {
    val viewModel = viewModel
    // Read the text field here, before flowOn moves the flow body onto the io dispatcher.
    val urlInput = binding.urlInput.text.toString()
    flow<String> {
        viewModel.mutableLoadState.postValue(LmsUrlViewModel.LoadState.SENDING_REQUEST)
        // When offline, the error is handled and nothing is emitted, so no navigation happens.
        if (!viewModel.connectivityUseCase.device.observeNetwork().value) {
            viewModel.handleError(IOException("not connected"))
        } else {
            viewModel.setLmsUrlUseCase.execute(urlInput)
            viewModel.submitLmsUrl(this)
        }
    }.catch {
        // Any upstream failure is handled as an error and ends the flow without emitting.
        viewModel.handleError(it)
    }.flowOn(viewModel.corountineDispatcherProvider.ioDispatcher).collect { loginUrl ->
        Logger.log("ssoLoginUrl observed as: $loginUrl")
        if (loginUrl.isEmpty()) {
            findNavController().navigate(R.id.action_lmsUrl_to_usernamePassword)
        } else {
            val bundle = Bundle()
            bundle.putString("loginUrl", loginUrl)
            findNavController().navigate(R.id.action_lms_url_to_samlLoginFragment, bundle)
        }
    }
}

/**
 * The block that LmsUrlClickListener launches in the fragment's lifecycle scope.
 */
class LmsUrlCoroutine(private val fragment: LmsUrlFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectLmsUrl()
}
