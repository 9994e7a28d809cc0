package app.net.crypto;

import app.platform.SigningKey;

import b.d.a.c.b.b_2;
import b.f.a.JsonAdapter;
import b.f.a.Moshi;

import com.beltezo.app.domain.type.EncryptedResource;
import com.beltezo.app.domain.type.EncryptedResponse;
import com.beltezo.app.domain.type.EncryptionType;

import functional.Lazy;
import d.a.d_2;
import d.y.b.Function0;
import kotlin.jvm.internal.Intrinsics;
import d.y.c.Lambda;
import d.y.c.Reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Set;

import p.RequestBody;
import p.ResponseBody;

import r.Converter;
import r.Retrofit;
import r.g0.a.MoshiConverterFactory;
import r.g0.a.MoshiRequestBodyConverter;
import r.g0.a.MoshiResponseBodyConverter;
import timber.log.Timber;

/**
 * Request bodies are plain Moshi JSON; response bodies are decrypted first when the service method
 * carries EncryptedResponse.
 */
public final class EncryptedConverterFactory extends Converter.Factory {
  public final Lazy encryptedResourceAdapter;
  public final Moshi moshi;
  public final MoshiConverterFactory moshiFactory;

  public EncryptedConverterFactory(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.moshi = moshi;
    this.moshiFactory = new MoshiConverterFactory(moshi, false, false, false);
    final class ResourceAdapterProvider extends Lambda implements Function0 {
      ResourceAdapterProvider() {
        super(0);
      }

      @Override // kotlin.jvm.functions.Function0
      public JsonAdapter<EncryptedResource> r() {
        return EncryptedConverterFactory.this.moshi.adapter(EncryptedResource.class);
      }
    }
    // The EncryptedResource adapter is created once, for the first encrypted converter, and then
    // shared.
    this.encryptedResourceAdapter = b_2.o4(new ResourceAdapterProvider());
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
    Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    // Requests are never encrypted; the parameter's JSON qualifiers choose the adapter.
    JsonAdapter<Object> adapter = this.moshiFactory.a.adapter(type, MoshiConverterFactory.jsonAnnotations(parameterAnnotations), null);
    return new MoshiRequestBodyConverter(adapter);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Converter<ResponseBody, ?> b(Type type, Annotation[] annotations, Retrofit retrofit) {
    Converter<ResponseBody, ?> converter;
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(annotations, "annotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    Moshi moshiInstance = this.moshiFactory.a;
    Set<? extends Annotation> qualifiers = MoshiConverterFactory.jsonAnnotations(annotations);
    JsonAdapter<Object> adapter = moshiInstance.adapter(type, qualifiers, null);
    MoshiResponseBodyConverter<Object> honorMoshiTypes = new MoshiResponseBodyConverter<>(adapter);
    // Only the first EncryptedResponse annotation counts.
    int length = annotations.length;
    Annotation annotation = null;
    int i = 0;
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
    // Without the annotation the plain Moshi converter is used as is.
    if (encryptedResponse == null) {
      converter = honorMoshiTypes;
    } else {
      Timber.d("converting encrypted response, " + type + ", " + encryptedResponse);
      SigningKey base64Key = null;
      // The key class named by the annotation must yield an instance here; otherwise creating the
      // converter throws.
      d_2 constructor = b_2.F2(Reflection.a(encryptedResponse.key()));
      if (constructor != null) {
        base64Key = (SigningKey) constructor.o();
      }
      if (base64Key == null) {
        throw new RuntimeException("Base64Key requires a primary constructor with no arguments");
      }
      EncryptionType encryptionType = encryptedResponse.encryptionType();
      // Each annotated method gets its own decryptor and cipher.
      ResponseDecryptor decryptor = new ResponseDecryptor(base64Key, encryptionType);
      JsonAdapter<EncryptedResource> value = (JsonAdapter<EncryptedResource>) this.encryptedResourceAdapter.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "encryptedResourceAdapter");
      // The plain converter is the delegate, decoding either the plaintext or the raw body.
      converter = new DecryptingResponseConverter(decryptor, value, honorMoshiTypes);
    }
    return converter;
  }

  @Override
  public Converter<?, String> c(Type type, Annotation[] annotations, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(annotations, "annotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    Objects.requireNonNull(this.moshiFactory);
    // No String converter is offered for any type.
    return null;
  }
}
