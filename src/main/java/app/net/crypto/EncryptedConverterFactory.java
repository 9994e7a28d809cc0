/*
 * Retrofit converter factory that uses a MoshiConverterFactory built from the given Moshi for
 * request bodies. Response bodies also go to it unless the service method carries an
 * EncryptedResponse annotation. For annotated methods, the annotation's key class is instantiated
 * through its Kotlin primary constructor. That key and the annotation's encryption type make a
 * ResponseDecryptor, and the Moshi converter is wrapped in a DecryptingResponseConverter. The
 * EncryptedResource adapter is created once, lazily, and shared by all such converters.
 */
package app.net.crypto;

import app.platform.SigningKey;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.beltezo.app.domain.type.EncryptedResource;
import com.beltezo.app.domain.type.EncryptedResponse;
import com.beltezo.app.domain.type.EncryptionType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;
import kotlin.reflect.full.KClasses;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import timber.log.Timber;

public final class EncryptedConverterFactory extends Converter.Factory {
  public final Lazy encryptedResourceAdapter;
  public final Moshi moshi;
  public final MoshiConverterFactory moshiFactory;

  public EncryptedConverterFactory(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.moshi = moshi;
    this.moshiFactory = MoshiConverterFactory.create(moshi);
    final class ResourceAdapterProvider extends Lambda<JsonAdapter<EncryptedResource>> implements Function0<JsonAdapter<EncryptedResource>> {
      ResourceAdapterProvider() {
        super(0);
      }

      @Override // kotlin.jvm.functions.Function0
      public JsonAdapter<EncryptedResource> invoke() {
        return EncryptedConverterFactory.this.moshi.adapter(EncryptedResource.class);
      }
    }
    // LazyKt.lazy defaults to synchronized initialization, so the adapter is created once even if
    // several threads request converters at the same time.
    this.encryptedResourceAdapter = LazyKt.lazy(new ResourceAdapterProvider());
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
    Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    return this.moshiFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    Converter<ResponseBody, ?> converter;
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(annotations, "annotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    // The Moshi converter is created on every call because it also serves as the delegate that
    // decodes either the decrypted JSON or the plain JSON into the target type.
    Converter<ResponseBody, ?> honorMoshiTypes = this.moshiFactory.responseBodyConverter(type, annotations, retrofit);
    int length = annotations.length;
    Annotation annotation = null;
    int i = 0;
    // A linear scan keeps the first EncryptedResponse annotation found; if there is none,
    // annotation stays null and the plain Moshi converter is used.
    while (true) {
      if (i >= length) {
        break;
      }
      Annotation annotation2 = annotations[i];
      if (annotation2 instanceof EncryptedResponse) {
        annotation = annotation2;
        break;
      }
      i++;
    }
    EncryptedResponse encryptedResponse = (EncryptedResponse) annotation;
    if (encryptedResponse == null) {
      converter = honorMoshiTypes;
    } else {
      Timber.d("converting encrypted response, " + type + ", " + encryptedResponse);
      SigningKey base64Key = null;
      // getPrimaryConstructor returns null for a class without one, and calling it with no
      // arguments throws if it needs parameters; a result that is not a SigningKey fails the cast.
      KFunction<?> constructor = KClasses.getPrimaryConstructor(Reflection.getOrCreateKotlinClass(encryptedResponse.key()));
      if (constructor != null) {
        base64Key = (SigningKey) constructor.call();
      }
      if (base64Key == null) {
        throw new RuntimeException("Base64Key requires a primary constructor with no arguments");
      }
      EncryptionType encryptionType = encryptedResponse.encryptionType();
      // Each annotated service method gets its own decryptor and Cipher, so converters for
      // different methods never lock the same cipher.
      ResponseDecryptor decryptor = new ResponseDecryptor(base64Key, encryptionType);
      JsonAdapter<EncryptedResource> value = (JsonAdapter<EncryptedResource>) this.encryptedResourceAdapter.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "encryptedResourceAdapter");
      converter = new DecryptingResponseConverter(decryptor, value, honorMoshiTypes);
    }
    return converter;
  }

  /**
   * Returning null from stringConverter makes Retrofit fall back to its other factories or its
   * default toString conversion.
   */
  @Override
  public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(annotations, "annotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    Objects.requireNonNull(this.moshiFactory);
    return null;
  }
}
