/*
 * Turns the boolean outcome of biometric enrollment into a login state: true posts COMPLETE and
 * false posts ERROR to the view model's loginStateMutable. postValue lets this callback run off
 * the main thread, and Unit is returned to satisfy the Kotlin function type.
 */
package app.account.login;

import app.auth.state.BiometricSetupState;

import com.beltezo.app.presentation.account.login.UsernamePasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BiometricResultHandler extends Lambda implements Function1 {
    public final UsernamePasswordViewModel model;

    public BiometricResultHandler(UsernamePasswordViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        boolean success = (Boolean) o;
        if (success) {
            model.loginStateMutable.postValue(BiometricSetupState.COMPLETE);
        } else {
            model.loginStateMutable.postValue(BiometricSetupState.ERROR);
        }
        return Unit.INSTANCE;
    }
}
