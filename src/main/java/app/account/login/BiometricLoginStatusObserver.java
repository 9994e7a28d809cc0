/*
 * Handles each BiometricSetupState it receives for a UsernamePasswordFragment. COMPLETE and ERROR
 * only navigate. BIOMETRIC_SETUP builds a biometric prompt from the view model's entered username,
 * password and translation map, creates a new keystore AES key, and hands an encrypting cipher to
 * that prompt. The prompt's outcome reaches BiometricResultHandler through EnrollCallback, which
 * posts COMPLETE or ERROR to the view model's loginStateMutable. Checked crypto exceptions escape
 * through sneakyThrow because onChanged cannot declare them.
 */
package app.account.login;

import android.content.Intent;
import android.security.keystore.KeyGenParameterSpec;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.biometric.BiometricLoginManager;
import app.biometric.EnrollCallback;
import app.auth.state.BiometricSetupState;
import app.domain.usecase.account.AuthException;

import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;
import com.beltezo.app.presentation.account.login.UsernamePasswordViewModel;
import com.beltezo.learn.R;

import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import kotlin.collections.MapsKt;

/**
 * Reacts to login status. COMPLETE opens the main screen, BIOMETRIC_SETUP offers biometric enrollment
 * encrypting the entered credentials, and an ERROR asking for a new password opens the reset screen.
 */
public final class BiometricLoginStatusObserver implements Observer<BiometricSetupState> {
    public final UsernamePasswordFragment fragment;

    public BiometricLoginStatusObserver(UsernamePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(BiometricSetupState status) {
        try {
            // The state is logged before the null check, so a null value is logged too and then
            // ignored.
            timber.log.Timber.d("login status: " + status);
            if (status == null) {
                return;
            }
            switch (status) {
                case COMPLETE:
                    fragment.startActivity(new Intent(fragment.requireActivity(), MainActivity.class));
                    // finishAffinity closes the login activity together with the activities below
                    // it in the task that share its affinity, so back from the main screen does
                    // not lead to login.
                    fragment.requireActivity().finishAffinity();
                    break;
                case BIOMETRIC_SETUP: {
                    UsernamePasswordViewModel model = fragment.getViewModel();
                    FragmentActivity activity = fragment.requireActivity();
                    // A missing username or password becomes an empty string, so EnrollCallback
                    // always receives non-null credentials.
                    String userName = model.username.getValue();
                    String password = "";
                    if (userName == null) {
                        userName = "";
                    }
                    String storedPassword = model.password.getValue();
                    if (storedPassword != null) {
                        password = storedPassword;
                    }
                    BiometricLoginManager biometricHelper = model.biometricHelper;
                    // A null translation map is replaced by an empty one, so every lookup below
                    // falls back to its string resource; for example, a map without "DoNotUse"
                    // gives the negative button R.string.action_dont_use.
                    Map terms = model.translations.getValue();
                    if (terms == null) {
                        terms = MapsKt.emptyMap();
                    }
                    BiometricResultHandler onComplete = new BiometricResultHandler(model);
                    BiometricPrompt prompt = new BiometricPrompt(activity,
                            new EnrollCallback(biometricHelper, onComplete, password, userName));
                    String title = (String) terms.get("SetFingerprintLogin");
                    if (title == null) {
                        title = biometricHelper.res.getString(R.string.title_enrol_biometrics);
                    }
                    String subtitle = (String) terms.get("AutomaticallyAskToUseFingerprint");
                    if (subtitle == null) {
                        subtitle = biometricHelper.res.getString(R.string.subtitle_enrol_biometrics);
                    }
                    String negativeText = (String) terms.get("DoNotUse");
                    if (negativeText == null) {
                        negativeText = biometricHelper.res.getString(R.string.action_dont_use);
                    }
                    // BIOMETRIC_STRONG is needed because the prompt carries a CryptoObject, and
                    // the negative button text is required since device credentials are not
                    // allowed.
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(title)
                            .setSubtitle(subtitle)
                            .setNegativeButtonText(negativeText)
                            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                            .build();
                    KeyGenParameterSpec keyGenParam = (KeyGenParameterSpec) biometricHelper.keyGenParam.getValue();
                    // A fresh AES key is generated in AndroidKeyStore on every BIOMETRIC_SETUP using
                    // keyGenParam.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    keyGenerator.init(keyGenParam);
                    keyGenerator.generateKey();
                    // The cipher is initialised only after the key is generated, using the key
                    // returned by getSecretKey(). prepareEnrollment runs before the prompt opens,
                    // and the CryptoObject lets EnrollCallback use the cipher once the user
                    // authenticates.
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, biometricHelper.getSecretKey());
                    biometricHelper.prepareEnrollment();
                    prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
                    break;
                }
                case ERROR: {
                    // A sign-in that the server answers with "new password required" goes on to
                    // the reset screen.
                    AuthException error = fragment.getViewModel().loginErrorMutable.getValue();
                    // Other error types, such as Custom, leave the screen in place.
                    if (error != null && error.type == AuthException.AuthErrorType.NewPasswordRequired) {
                        NavHostFragment.findNavController(fragment).navigate(R.id.resetPassword);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            // Any Throwable, runtime exceptions included, leaves onChanged as it was thrown.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked crypto exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
