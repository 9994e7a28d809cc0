/*
 * Reports a failed biometric login. The exception's localized message becomes a Custom
 * AuthException in loginErrorMutable, and then ERROR is posted to loginStateMutable.
 */
package app.account.login;

import app.auth.state.BiometricSetupState;
import app.domain.usecase.account.AuthException;

import com.beltezo.app.presentation.account.login.UsernamePasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginErrorHandler extends Lambda implements Function1 {
    public final UsernamePasswordViewModel model;

    public LoginErrorHandler(UsernamePasswordViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        Exception it = (Exception) o;
        model.loginErrorMutable.postValue(
                new AuthException(
                        AuthException.AuthErrorType.Custom,
                        it.getLocalizedMessage()
                ));
        // The error is posted first so it is in place when ERROR is delivered; being Custom, it
        // does not match the NewPasswordRequired check in BiometricLoginStatusObserver.
        model.loginStateMutable.postValue(BiometricSetupState.ERROR);
        return Unit.INSTANCE;
    }
}
