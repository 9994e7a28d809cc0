/*
 * Receives the username and password recovered by biometric authentication, stores them in the
 * view model's LiveData, and starts a login with the flag set to false.
 */
package app.account.login;

import com.beltezo.app.presentation.account.login.UsernamePasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UsernamePasswordBiometricLambda extends Lambda implements Function2 {
    public final UsernamePasswordViewModel model;

    public UsernamePasswordBiometricLambda(UsernamePasswordViewModel model) {
        super(2);
        this.model = model;
    }

    @Override
    public Object invoke(Object first, Object second) {
        String userName = (String) first;
        String password = (String) second;
        model.username.postValue(userName);
        model.password.postValue(password);
        // The arguments are passed on directly because postValue is asynchronous, and getValue
        // could still return the old values at this point.
        model.performLogin(userName, password, false);
        return Unit.INSTANCE;
    }
}
