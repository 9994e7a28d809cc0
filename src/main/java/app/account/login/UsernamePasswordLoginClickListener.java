/*
 * Handles the login button by branching on the mode of the view model's current LoginAction.
 * Password mode starts a login from the typed credentials. Biometric mode asks the view model's
 * BiometricLoginManager to authenticate, with UsernamePasswordBiometricLambda logging in on
 * success and LoginErrorHandler reporting failure. Both paths end in the view model's login state
 * and error LiveData.
 */
package app.account.login;

import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.biometric.BiometricLoginManager;
import app.auth.state.BiometricSetupState;
import app.domain.usecase.account.AuthException;

import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;
import com.beltezo.app.presentation.account.login.UsernamePasswordViewModel;
import com.beltezo.learn.R;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class UsernamePasswordLoginClickListener implements View.OnClickListener {
    public final UsernamePasswordFragment fragment;

    public UsernamePasswordLoginClickListener(UsernamePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginAction action = fragment.getViewModel().loginMethodState.getValue();
        LoginMode mode = action == null ? null : action.mode;
        // If no action has been set yet, the click is ignored.
        if (mode == null) {
            return;
        }
        switch (mode) {
            case Password: {
                UsernamePasswordViewModel model = fragment.getViewModel();
                String userName = model.username.getValue();
                String password = model.password.getValue();
                // Null fields become empty strings; the third argument is true here, unlike the
                // false passed after biometric authentication.
                model.performLogin(
                        userName == null ? "" : userName,
                        password != null ? password : "",
                        true
                );
                break;
            }
            case Biometric: {
                UsernamePasswordViewModel model = fragment.getViewModel();
                FragmentActivity activity = fragment.requireActivity();
                try {
                    BiometricLoginManager biometricHelper = model.biometricHelper;
                    // A null translation map is sent as an empty map, so authenticate always gets
                    // a non-null map.
                    Map terms = model.translations.getValue();
                    biometricHelper.authenticate(
                            activity,
                            terms == null ? MapsKt.emptyMap() : terms,
                            new UsernamePasswordBiometricLambda(model),
                            new LoginErrorHandler(model)
                    );
                } catch (KeyPermanentlyInvalidatedException ex) {
                    // KeyPermanentlyInvalidatedException means the keystore key can no longer be
                    // used, for example after the device's biometric enrollment changes. It is
                    // reported the same way LoginErrorHandler reports errors, but with a localized
                    // resource message.
                    model.loginErrorMutable.postValue(
                            new AuthException(
                                    AuthException.AuthErrorType.Custom,
                                    model.getString(R.string.error_biometric_invalidated)
                            ));
                    model.loginStateMutable.postValue(BiometricSetupState.ERROR);
                }
                break;
            }
            default:
                break;
        }
    }
}
