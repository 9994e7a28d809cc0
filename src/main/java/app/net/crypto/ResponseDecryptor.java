/*
 * Holds a SecretKeySpec built from the signing key's base64 text and algorithm, and a Cipher for
 * the encryption type's transformation name; DecryptingResponseConverter uses both to decrypt. Any
 * failure during construction, such as an unknown transformation, is rethrown unchanged, checked
 * exceptions included.
 */
package app.net.crypto;

import android.util.Base64;

import com.beltezo.app.domain.type.EncryptionType;

import app.platform.SigningKey;

import kotlin.jvm.internal.Intrinsics;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ResponseDecryptor {
  public final Cipher cipher;
  public final javax.crypto.spec.SecretKeySpec keySpec;

  public ResponseDecryptor(SigningKey key, EncryptionType encryptionType) {
    try {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(encryptionType, "encryptionType");
      this.keySpec = new SecretKeySpec(decodeBase64(key.get()), key.getAlgorithm());
      this.cipher = Cipher.getInstance(encryptionType.getTName());
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public final byte[] decodeBase64(String str) {
    // Flag 0 is Android's Base64.DEFAULT; malformed input throws IllegalArgumentException.
    byte[] decode = Base64.decode(str, 0);
    return decode;
  }

  // Rethrows any exception, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
