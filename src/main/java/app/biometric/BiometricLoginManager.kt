/*
 * Keeps a username and an AES/CBC-encrypted password for fingerprint sign-in, and decrypts the
 * password after a strong biometric check. The entries sit in PreferenceStore under the companion
 * keys, while the AES key sits in AndroidKeyStore under KEY_NAME. authenticate initializes a
 * decrypt cipher with the stored IV and hands it to BiometricPrompt. AuthCallback then decrypts
 * the stored password with that unlocked cipher and passes the username and password to onSuccess.
 * EnrollCallback writes the entries, and clearCredentials removes them.
 */
package app.biometric

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.common.util.replaceWithJsFormat
import app.data.auth.LmsUrlRepository
import app.data.session.SessionRepository
import app.ext.getStringOrEmpty
import app.prefs.PreferenceStore
import app.storage.csv.CsvSource
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.learn.R
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class BiometricLoginManager(app: Application,
						 	val sessionRepository: SessionRepository,
						 	val lmsUrlRepository: LmsUrlRepository,
							val analyticTracker: CsvSource,
							val dataStorage: PreferenceStore)
{
	companion object {
		private const val KEY_NAME = "73fc1125-5601-485a-b42b-d1eade23aa10"
		const val KEY_USER_NAME = "35e5475e-152a-41f0-85de-3a8f9f8f6e0d"
		const val KEY_PASSWORD = "038a3a86-3adf-4f38-85c0-5c2b752bdb70"
		const val KEY_IV = "bec87246-5496-4c9f-b24a-573bea381f23"
		const val KEY_BIOMETRICS = "60c235d1-2c55-45c4-91ca-479d5e0fa5cc"
		const val KEY_DEVICE_ID = "204509cd-1778-4055-8214-4bd1456bf5dc"

		/**
		 * Cancel-type errors are only logged, so backing out never reaches onFailures; any other
		 * error arrives there as a RuntimeException carrying the error text.
		 */
		class AuthCallback(private val onFailures: (Exception) -> Unit, private val loginManager: BiometricLoginManager, private val onSuccess: (String, String) -> Unit) :
				BiometricPrompt.AuthenticationCallback() {
			override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
				when (errorCode) {
					BiometricPrompt.ERROR_USER_CANCELED,
					BiometricPrompt.ERROR_CANCELED,
					BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
						timber.log.Timber.d("Authentication canceled: $errString")

					else -> {
						timber.log.Timber.e("Authentication error: $errString")
						onFailures(RuntimeException(errString.toString()))
					}
				}
			}

			override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
				timber.log.Timber.d("Authentication succeeded!")

				loginManager.analyticTracker.reportEvent(AnalyticEvent(AnalyticEventName.BiometricLogin))

				val userName = loginManager.dataStorage.getStringOrEmpty(KEY_USER_NAME)
				val encryptedPassword = Base64.decode(loginManager.dataStorage.getStringOrEmpty(KEY_PASSWORD), Base64.DEFAULT)

				// authenticate initialized this cipher with the enrollment IV, and this successful
				// check unlocks it. doFinal strips the PKCS7 padding, turning a 16-byte ciphertext
				// back into the 10-byte password it came from. If the result has no cipher,
				// onSuccess is not called.
				result.cryptoObject?.cipher?.doFinal(encryptedPassword)?.let {
					onSuccess(userName, String(it, Charset.defaultCharset()))
				}
			}

			override fun onAuthenticationFailed() {
				timber.log.Timber.d("Authentication failed")
			}
		}

		/**
		 * Spec for the AES key under KEY_NAME; its CBC mode and PKCS7 padding must match the
		 * transformation built in authenticate. keyGenParam builds it lazily, and no key is
		 * generated from it in this class.
		 */
		private val KeySpecFactory: () -> KeyGenParameterSpec = {
			KeyGenParameterSpec.Builder(
				KEY_NAME,
				KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
			)
				.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
				// Require the user authenticate with a biometric to authorize every use
				// of the key
				.setUserAuthenticationRequired(true)
				// The key is invalidated when a new biometric is enrolled.
				.setInvalidatedByBiometricEnrollment(true)
				.build()
		}
	}

	@JvmField
	val res = app.resources

	private val biometricManager = BiometricManager.from(app)

	@JvmField
	val keyGenParam = lazy(KeySpecFactory)

	/**
	 * Only BIOMETRIC_SUCCESS for a BIOMETRIC_STRONG sensor yields true; every other status, listed
	 * or not, ends in false.
	 */
	fun canAuthenticate(): Boolean {
		when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
			BiometricManager.BIOMETRIC_STATUS_UNKNOWN, BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
				timber.log.Timber.e("Biometric features are currently unsupported.")
			}

			BiometricManager.BIOMETRIC_SUCCESS -> {
				timber.log.Timber.d("App can authenticate using biometrics.")
				return true
			}

			BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
				timber.log.Timber.e("No biometric features available on this device.")
			}

			BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
				timber.log.Timber.e("Biometric features are currently unavailable.")
			}

			BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
				timber.log.Timber.d("Biometric requires setup.")
			}
		}

		return false
	}

	/**
	 * Stored credentials count only when they were saved under the current LMS URL.
	 */
	val isBiometricLoginEnabled: Boolean
		get() = canAuthenticate() &&
				dataStorage.getBoolean(KEY_BIOMETRICS, false) &&
				dataStorage.getStringOrEmpty(KEY_DEVICE_ID) == lmsUrlRepository.lmsUrl

	/**
	 * Results arrive later through AuthCallback. Prompt texts are looked up in terms by key,
	 * falling back to string resources for any missing key. If the key no longer accepts the
	 * cipher, the key and the credentials are wiped and KeyPermanentlyInvalidatedException reaches
	 * the caller.
	 */
	@Throws(KeyPermanentlyInvalidatedException::class)
	fun authenticate(activity: FragmentActivity,
					 terms: Map<String, String>,
					 onSuccess: (String, String) -> Unit,
					 onFailures: (Exception) -> Unit) {
		val biometricPrompt = BiometricPrompt(
			activity,
			AuthCallback(onFailures, this, onSuccess)
		)

		// If a LoginWithBioMetrics term exists, it is formatted with the Fingerprint term or
		// resource; otherwise a resource title is used.
		val biometricPromptInfo = BiometricPrompt.PromptInfo.Builder()
			.setTitle(terms["LoginWithBioMetrics"]?.replaceWithJsFormat(terms["Fingerprint"] ?: res.getString(R.string.term_fingerprint))
				?: res.getString(R.string.login_with_fingerprint))
			.setSubtitle(terms["ConfirmFingerprintToContinue"]
				?: res.getString(R.string.subtitle_login_biometrics))
			.setNegativeButtonText(terms["UsePassword"] ?: res.getString(R.string.action_use_password))
			.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
			.build()

		val cipher = Cipher.getInstance(
			"${KeyProperties.KEY_ALGORITHM_AES}/" +
					"${KeyProperties.BLOCK_MODE_CBC}/" +
					KeyProperties.ENCRYPTION_PADDING_PKCS7
		)

		val cryptoObject =
			BiometricPrompt.CryptoObject(cipher.also {
				val secretKey = this.secretKey
				val ivBase64 = dataStorage.getStringOrEmpty(KEY_IV)
				val iv = Base64.decode(ivBase64, Base64.DEFAULT)

				// Without IV bytes there is nothing to decrypt, so the enabled flag is cleared and
				// sign-in is abandoned.
				if (iv.isNotEmpty())
					try {
						it.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
					} catch (ex: KeyPermanentlyInvalidatedException) {
						// A newly enrolled biometric permanently invalidates the key. Deleting the
						// entry and the credentials forces a fresh enrollment before the exception
						// is rethrown.
						KeyStore.getInstance("AndroidKeyStore").apply {
							load(null)
							deleteEntry(KEY_NAME)
						}

						clearCredentials()

						throw ex
					}
				else {
					timber.log.Timber.w("cannot find user credentials")
					dataStorage.putBoolean(KEY_BIOMETRICS, false)
					// The also lambda is inline, so this return exits authenticate: no prompt is
					// shown and neither callback runs.
					return // cancel
				}
			})

		// Display the BiometricPrompt dialog for the user to scan their fingerprint
		biometricPrompt.authenticate(biometricPromptInfo, cryptoObject)
	}

	/**
	 * Enrollment replaces the key under KEY_NAME, so credentials encrypted with the old key are
	 * dropped first.
	 */
	fun prepareEnrollment() {
		clearCredentials()
	}

	/**
	 * Turns fingerprint sign-in off (the switch in the drawer): the stored credentials are dropped.
	 */
	fun disable() {
		clearCredentials()
	}

	/**
	 * Removes every stored entry but leaves the AndroidKeyStore key; in this class only the
	 * invalidation path in authenticate deletes it.
	 */
	fun clearCredentials() {
		dataStorage.removeKey(KEY_USER_NAME)
		dataStorage.removeKey(KEY_PASSWORD)
		dataStorage.removeKey(KEY_IV)
		dataStorage.remove(KEY_BIOMETRICS)
		dataStorage.removeKey(KEY_DEVICE_ID)
	}

	/**
	 * Looks the key up again on every read. load(null) must run before the keystore can be
	 * queried, and the cast expects an entry under KEY_NAME.
	 */
	val secretKey: SecretKey
		get() {
			val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
				load(null)
			}

			return keyStore.getKey(KEY_NAME, null)
											as SecretKey
		}
}
