/*
 * Retrofit response converter that reads the whole body as JSON and tries to parse it as an
 * EncryptedResource. On success it decrypts the base64 payload with the base64 IV, using the
 * decryptor's shared Cipher and key, and passes the bytes to the delegate as a new body. If
 * parsing throws a RuntimeException or yields null, or if the decrypted body converts to null, the
 * original JSON goes to the delegate instead. Without a delegate the result is null.
 */
package app.net.crypto;

import com.squareup.moshi.JsonAdapter;

import com.beltezo.app.domain.type.EncryptedResource;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import timber.log.Timber;

public final class DecryptingResponseConverter implements Converter {
  public final Converter<ResponseBody, ?> delegate;
  public final ResponseDecryptor decryptor;
  public final JsonAdapter<EncryptedResource> resourceAdapter;

  @Override
  public Object convert(Object value) {
    try {
      Object decryptedResource = null;
      ResponseBody value2 = (ResponseBody) value;
      Intrinsics.checkNotNullParameter(value2, "value");
      // string() consumes the body, so the JSON is kept here and new bodies are created from it
      // for the delegate.
      String json = value2.string();
      EncryptedResource resource = null;
      try {
        // Only RuntimeExceptions are caught here; a checked IOException from the adapter ends the
        // conversion through the outer catch.
        resource = this.resourceAdapter.fromJson(json);
      } catch (RuntimeException e) {
        Timber.e(e, Intrinsics.stringPlus("error parsing encrypted response: ", json));
      }
      if (resource != null) {
        Converter<ResponseBody, ?> delegate2 = this.delegate;
        if (delegate2 != null) {
          ResponseDecryptor responseDecryptor = this.decryptor;
          String payload = resource.getPayload();
          String iv = resource.getIv();
          Objects.requireNonNull(responseDecryptor);
          Intrinsics.checkNotNullParameter(payload, "payload");
          Intrinsics.checkNotNullParameter(iv, "iv");
          Cipher cipher = responseDecryptor.cipher;
          IvParameterSpec parameterSpec = new IvParameterSpec(responseDecryptor.decodeBase64(iv));
          byte[] decrypted;
          // One Cipher is shared by every call on this decryptor and holds state between init and
          // doFinal; the lock stops another thread from re-initialising it in between.
          synchronized (cipher) {
            cipher.init(Cipher.DECRYPT_MODE, responseDecryptor.keySpec, parameterSpec);
            decrypted = cipher.doFinal(responseDecryptor.decodeBase64(payload));
          }
          Intrinsics.checkNotNullExpressionValue(decrypted, "cipher.run {\n            val parameterSpec = IvParameterSpec(decode(iv))\n            init(Cipher.DECRYPT_MODE, key, parameterSpec)\n            doFinal(decode(payload))\n        }");
          decryptedResource = delegate2.convert(ResponseBody.create(decrypted, null));
        }
      }
      if (decryptedResource == null) {
        Converter<ResponseBody, ?> delegate3 = this.delegate;
        if (delegate3 != null) {
          return delegate3.convert(ResponseBody.create(json, null));
        }
        return null;
      }
      return decryptedResource;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The delegate may be null, in which case convert returns null for every body.
   */
  public DecryptingResponseConverter(ResponseDecryptor responseDecryptor, JsonAdapter<EncryptedResource> adapter, Converter<ResponseBody, ?> hVar) {
    Intrinsics.checkNotNullParameter(responseDecryptor, "responseDecryptor");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    this.decryptor = responseDecryptor;
    this.resourceAdapter = adapter;
    this.delegate = hVar;
  }

  // Rethrows any exception, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
