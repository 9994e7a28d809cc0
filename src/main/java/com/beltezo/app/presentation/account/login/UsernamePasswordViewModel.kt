/*
 * Holds the login form state and runs username and password sign-in. The username and password
 * LiveData, combined with the translations LiveData, give the values the screen reads: biometric
 * or password mode, whether the fields are filled, and localized error text. performLogin moves
 * loginStateMutable from SENDING_REQUEST to COMPLETE, BIOMETRIC_SETUP or ERROR. On an
 * AuthException it also stores the error and clears the password, and the derived values update
 * from those changes.
 */
package com.beltezo.app.presentation.account.login

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.biometric.BiometricLoginManager
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.auth.state.BiometricSetupState as LoginState
import app.domain.usecase.account.AuthException
import app.domain.usecase.account.LoginUseCase
import app.brand.usecase.BrandRepositoryHolder
import app.brand.usecase.UpdateBrandUseCase
import app.domain.terms.TermsUseCase
import app.domain.usecase.user.UserProfileUseCase
import app.main.ErrorHandlingViewModel
import app.account.login.LoginAction
import app.account.login.LoginMode
import app.course.listing.search.binding.LiveDataUtils
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.learn.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UsernamePasswordViewModel @Inject constructor(
    context: Application,
    private val analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    private val userProfileUseCase: UserProfileUseCase,
    private val updateBrandUseCase: UpdateBrandUseCase,
    private val loginUseCase: LoginUseCase,
    @JvmField val biometricHelper: BiometricLoginManager
) : ErrorHandlingViewModel(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase) {

    // region fields
    @JvmField
    val username = MutableLiveData<String>()
    /**
     * Starts as an empty string, so the first login mode check sees no password; username has no
     * initial value.
     */
    @JvmField
    val password = MutableLiveData("")
    @JvmField
    val loginMethodState: LiveData<LoginAction> = LiveDataUtils.combine(password, translations) { pwd, terms ->
        if (pwd.isNullOrEmpty() && biometricHelper.isBiometricLoginEnabled) {
            LoginAction(
                loginMode = LoginMode.Biometric,
                loginModeText = getString(R.string.login_with_fingerprint),
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_fingerprint_24)
            )
        } else {
            LoginAction(
                loginMode = LoginMode.Password,
                loginModeText = terms["Login"].orEmpty(),
                iconDrawable = null
            )
        }
    }

    /**
     * Starts as PENDING, and performLogin posts each later state; loginState is the same object
     * typed as read-only LiveData.
     */
    @JvmField val loginStateMutable = MutableLiveData(LoginState.PENDING)
    val loginState: LiveData<LoginState> = loginStateMutable
    /**
     * The initial state is PENDING, so this is false until a login is sent; it also stays false
     * after COMPLETE, BIOMETRIC_SETUP and ERROR.
     */
    @JvmField
    val isNotBusy: LiveData<Boolean> = loginState.map { state -> state != LoginState.PENDING && state != LoginState.COMPLETE && state != LoginState.BIOMETRIC_SETUP && state != LoginState.ERROR }
    @JvmField val loginErrorMutable: MutableLiveData<app.domain.usecase.account.AuthException> = MutableLiveData()

    // Localized text for the last login error, empty when no term is available
    @JvmField
    val loginErrorText: LiveData<String> = LiveDataUtils.combine(loginErrorMutable, translations) { error, terms ->
        when (error.type) {
            AuthException.AuthErrorType.IncorrectPassword -> terms["InvalidLoginBlurb"]
            AuthException.AuthErrorType.NewPasswordRequired -> terms["ChooseNewPassword"]
            AuthException.AuthErrorType.AccountLocked -> terms["AccountLocked"]
            AuthException.AuthErrorType.AccessDeniedContactLMSAdministrator -> terms["AccessDeniedContactLMSAdministrator"]
            // Custom errors show the exception's own message instead of a term, and any type not
            // listed here falls back to ErrorGeneric.
            AuthException.AuthErrorType.Custom -> error.message
            else -> terms["ErrorGeneric"]
        }.orEmpty()
    }

    @JvmField
    val isLoginEnabled = LiveDataUtils.combine(username, password) { email, password ->
        email.isEmpty() || password.isEmpty()
    }

    @JvmField
    val isNotError: LiveData<Boolean> = loginState.map { state ->  state != LoginState.ERROR }

    // endregion

    fun performLogin(loginUsername: String, loginPassword: String, password_quote_agreed: Boolean) {
        // Set before the work starts, so the state reads SENDING_REQUEST while the request is in
        // progress.
        this.loginStateMutable.postValue(LoginState.SENDING_REQUEST)
        launchWithName("login with username and password") {
            try {
                // Runs the sign-in. An AuthException from it, or from the profile and brand steps
                // below, jumps straight to the catch, so no later step or success state runs.
                loginUseCase.execute(loginUsername, loginPassword)
                val attrs = mapOf<String, String>("SSO" to "false")
                analyticTracker.reportEvent(AnalyticEvent(AnalyticEventName.Login,attrs))
                // Sync profile data
                userProfileUseCase.refresh()
                // Refresh the brand
                updateBrandUseCase.execute()
                val biometricLoginAvailable = biometricHelper.canAuthenticate()
                // Both conditions must hold for BIOMETRIC_SETUP: canAuthenticate true with
                // password_quote_agreed false gives COMPLETE.
                loginStateMutable.postValue(
                    if (biometricLoginAvailable && password_quote_agreed) LoginState.BIOMETRIC_SETUP else LoginState.COMPLETE
                )
            } catch (e_authException: app.domain.usecase.account.AuthException) {
                // Clearing the password lets loginMethodState switch back to biometric mode when
                // that is enabled. The error is posted before ERROR so that loginErrorText has it.
                // Other exception types are not caught here.
                password.postValue("")
                loginErrorMutable.postValue(e_authException)
                loginStateMutable.postValue(LoginState.ERROR)
            }
        }
    }

    // Kotlin form of the Java action constructor, so the login modes are built with named arguments.
    private fun LoginAction(loginMode: LoginMode, loginModeText: String?, iconDrawable: android.graphics.drawable.Drawable?) =
        app.account.login.LoginAction(loginMode, loginModeText, iconDrawable)
}
