/*
 * Holds the state of the LMS URL login step. It reads the stored URL once at construction and
 * exposes load progress and auth error types as LiveData. submitLmsUrl resolves an SSO login URL
 * when SSO is enabled, refreshes terms and brand, hands the URL to a flow collector and posts
 * SUCCESS. handleError maps a failure to an error type, posts ERROR and overwrites the stored URL.
 */
package com.beltezo.app.presentation.account.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.device.DeviceIdStore
import app.lms.support.InvalidLmsUrlException
import app.domain.device.DeviceInfoUseCase
import app.domain.terms.UpdateTermsUseCase
import app.domain.usecase.account.AuthException
import app.domain.usecase.account.AuthException.AuthErrorType
import app.domain.usecase.account.CheckSsoEnabledUseCase
import app.domain.usecase.account.GetSsoLoginUrlUseCase
import app.domain.usecase.account.LmsUrlProvider
import app.domain.usecase.account.LmsUrlUseCase
import app.domain.usecase.account.SetLmsUrlUseCase
import app.brand.usecase.UpdateBrandUseCase
import app.storage.csv.CoroutineDispatchers
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class LmsUrlViewModel(
    val corountineDispatcherProvider: CoroutineDispatchers,
    val setLmsUrlUseCase: SetLmsUrlUseCase,
    getLmsUrlUseCase: LmsUrlProvider,
    val saveLmsUrlUseCase: LmsUrlUseCase,
    private val getSsoLoginUrlUseCase: GetSsoLoginUrlUseCase,
    private val updateTermsUseCase: UpdateTermsUseCase,
    private val updateBrandUseCase: UpdateBrandUseCase,
    private val checkSsoEnabledUseCase: CheckSsoEnabledUseCase,
    val connectivityUseCase: DeviceInfoUseCase
) :
    ViewModel() {

    val lmsUrl = getLmsUrlUseCase.getLmsUrl()

    /**
     * True only when a URL was read at construction and the repository, cast to DeviceIdStore,
     * reports a first launch; it is computed once, so later changes to either are not reflected.
     */
    val hasStoredUrl =
        lmsUrl.isNotEmpty() && (saveLmsUrlUseCase.lmsUrlRepository as DeviceIdStore).isFirstLaunch

    val mutableLoadState: MutableLiveData<LoadState> = MutableLiveData()

    val loadState: LiveData<LoadState>
        get() = mutableLoadState

    private val mutableError: MutableLiveData<AuthErrorType> = MutableLiveData()

    val error: LiveData<AuthErrorType>
        get() = mutableError

    enum class LoadState { SENDING_REQUEST, SUCCESS, ERROR }

    suspend fun submitLmsUrl(collector: FlowCollector<String>) {
        // When SSO is disabled, the collector receives an empty string instead of a login URL.
        val ssoUrl = if (checkSsoEnabledUseCase.execute())
            getSsoLoginUrlUseCase.execute()
        else
            ""
        // Terms and brand are refreshed after the SSO lookup and before the emit, so an exception
        // from any of these steps propagates before the emit and SUCCESS is never posted.
        updateTermsUseCase.execute()
        updateBrandUseCase.execute()
        collector.emit(ssoUrl)
        // Posted, as this runs on the io dispatcher of the submitting flow.
        mutableLoadState.postValue(LoadState.SUCCESS)
    }

    fun handleError(e: Throwable) {
        Timber.e(e)
        // InvalidLmsUrlException becomes DomainInvalid, an AuthException keeps its own type, and
        // anything else becomes Unknown.
        when (e) {
            is InvalidLmsUrlException -> mutableError.postValue(AuthErrorType.DomainInvalid)
            is AuthException -> mutableError.postValue(e.type)
            else -> mutableError.postValue(AuthErrorType.Unknown)
        }
        // ERROR is posted after the error value, and the stored LMS URL is then overwritten with
        // an empty string.
        mutableLoadState.postValue(LoadState.ERROR)
        (saveLmsUrlUseCase.lmsUrlRepository as DeviceIdStore).setLmsUrl("")
    }
}
