/*
 * Receives the result of the biometric prompt shown during enrollment and stores the credentials
 * that BiometricLoginManager later decrypts. A successful check encrypts the password with the
 * prompt's cipher and writes the username, ciphertext, IV, enabled flag and LMS URL. Errors clear
 * those entries, and the Boolean callback reports the outcome.
 */
package app.biometric

import android.util.Base64
import androidx.biometric.BiometricPrompt
import app.biometric.BiometricLoginManager.Companion.KEY_BIOMETRICS
import app.biometric.BiometricLoginManager.Companion.KEY_DEVICE_ID
import app.biometric.BiometricLoginManager.Companion.KEY_IV
import app.biometric.BiometricLoginManager.Companion.KEY_PASSWORD
import app.biometric.BiometricLoginManager.Companion.KEY_USER_NAME
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import java.nio.charset.Charset

class EnrollCallback(private val loginManager: BiometricLoginManager,
					 private val callback: (Boolean) -> Unit,
					 private val password: String,
					 private val username: String) :
		BiometricPrompt.AuthenticationCallback() {
	override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
		loginManager.clearCredentials()

		val success: Boolean

		// Cancellation, lockout and the negative button still report true, so the caller sees a
		// finished setup without biometrics. Any other error also clears the session tokens and
		// reports false.
		when (errorCode) {
			BiometricPrompt.ERROR_USER_CANCELED,
			BiometricPrompt.ERROR_CANCELED -> {
				success = true
				timber.log.Timber.d("biometric setup canceled: $errString")
			}

			BiometricPrompt.ERROR_LOCKOUT,
			BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
				success = true
				timber.log.Timber.w("biometric setup: $errString")
			}

			BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
				success = true
				timber.log.Timber.d("biometric setup canceled: $errString")
			}

			else -> {
				timber.log.Timber.e("Error on setup biometric: $errorCode $errString")
				loginManager.sessionRepository.clearTokens()
				success = false
			}
		}

		callback(success)
	}

	override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
		timber.log.Timber.d("Authentication succeeded!")
		loginManager.analyticTracker.reportEvent(AnalyticEvent(AnalyticEventName.BiometricEnroll))

		var success = false

		result.cryptoObject?.cipher?.let {
			// doFinal here encrypts, so the cipher must have been initialized for encryption;
			// it.iv is the IV that authenticate later decodes from KEY_IV. With PKCS7 padding, a
			// 10-byte password encrypts to 16 bytes.
			val encryptedPassword = it.doFinal(password.toByteArray(Charset.defaultCharset()))

			val encryptedPasswordBase64Str = Base64.encodeToString(encryptedPassword, Base64.DEFAULT)
			val ivBase64Str = Base64.encodeToString(it.iv, Base64.DEFAULT)

			with(loginManager) {
				dataStorage.putString(KEY_USER_NAME, username)
				dataStorage.putString(KEY_PASSWORD, encryptedPasswordBase64Str)
				dataStorage.putString(KEY_IV, ivBase64Str)
				dataStorage.putBoolean(KEY_BIOMETRICS, true)
				// Ties the enrollment to this LMS URL, which isBiometricLoginEnabled checks.
				dataStorage.putString(KEY_DEVICE_ID, lmsUrlRepository.lmsUrl)
			}

			callback(true)
			success = true
		}

		if (!success)
			callback(false)
	}

	/**
	 * A non-matching biometric does not close the prompt, so callback can receive false here and
	 * later true from onAuthenticationSucceeded.
	 */
	override fun onAuthenticationFailed() {
		timber.log.Timber.d("Authentication failed")
		callback(false)
	}
}
