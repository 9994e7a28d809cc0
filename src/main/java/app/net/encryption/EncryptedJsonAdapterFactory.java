/*
 * Builds Moshi adapters that decrypt JSON. For a type annotated with EncryptedJson, the factory
 * creates a Cipher from the annotation's encryption type and a key from its key type. It then
 * wraps Moshi's adapter for EncryptedResource and the plain adapter for the target type. Reading
 * parses an EncryptedResource, decrypts its Base64 payload using its Base64 IV, and parses the
 * plaintext as the target type. Types without the annotation get null, so Moshi tries its other
 * factories. Writing is not supported.
 */
package app.net.encryption;

import android.util.Base64;

import app.storage.Base64KeyTypeMap;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.beltezo.app.data.util.AssessmentKey;
import com.beltezo.app.domain.type.Base64KeyType;
import com.beltezo.app.domain.type.EncryptedJson;
import com.beltezo.app.domain.type.EncryptedResource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.Buffer;

import timber.log.Timber;

/**
 * json adapter for [EncryptedJson] annotation
 */
public final class EncryptedJsonAdapterFactory implements JsonAdapter.Factory {
    public final Base64KeyTypeMap base64KeyFactory;

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        try {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(annotations, "annotations");
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            EncryptedJsonAdapter encryptedJsonAdapter = null;
            Annotation annotation = null;
            Iterator<? extends Annotation> iterator = annotations.iterator();
            // Only the first EncryptedJson annotation found is used.
            while (iterator.hasNext()) {
                Annotation candidate = iterator.next();
                if (candidate instanceof EncryptedJson) {
                    annotation = candidate;
                    break;
                }
            }
            if (annotation != null) {
                EncryptedJson encrypted = (EncryptedJson) annotation;
                Timber.d("converting encrypted JSON, " + type + ", " + encrypted);
                // An unknown transformation name makes getInstance throw NoSuchAlgorithmException
                // or NoSuchPaddingException, which leave create unchecked through sneakyThrow.
                Cipher cipher = Cipher.getInstance(encrypted.encryptionType().getTName());


                Object key;
                Intrinsics.checkNotNullExpressionValue(cipher, "cipher");

                Base64KeyTypeMap base64KeyTypeMap = this.base64KeyFactory;
                Base64KeyType keyType = encrypted.key();
                Objects.requireNonNull(base64KeyTypeMap);
                Intrinsics.checkNotNullParameter(keyType, "type");
                // Only Assessment is handled; any other key type throws
                // NoWhenBranchMatchedException while the adapter is being created.
                switch (keyType) {
                    case Assessment:
                        AssessmentKey base64Key = new AssessmentKey();
                        // Flag 0 is Base64.DEFAULT. The decoded bytes and the key object's
                        // algorithm name together form the SecretKeySpec.
                        key = new SecretKeySpec(Base64.decode(base64Key.get(), 0), base64Key.algorithm);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                JsonAdapter<EncryptedResource> encryptedResourceAdapter = moshi.adapter(EncryptedResource.class);
                Intrinsics.checkNotNullExpressionValue(encryptedResourceAdapter, "moshi.adapter(EncryptedResource::class.java)");
                // moshi.adapter(type) asks without annotations, so this factory returns null for
                // that lookup and Moshi resolves the plain adapter instead of recursing.
                JsonAdapter<Object> adapter = moshi.adapter(type);
                Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(type)");

                // A single Cipher is shared by every fromJson call on this adapter, which is why
                // fromJson locks on it.
                encryptedJsonAdapter = new EncryptedJsonAdapter(cipher, (SecretKeySpec)key, encryptedResourceAdapter, adapter);
            }

            return encryptedJsonAdapter;
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, checked or not, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public EncryptedJsonAdapterFactory(Base64KeyTypeMap base64KeyFactory) {
        Intrinsics.checkNotNullParameter(base64KeyFactory, "base64KeyFactory");
        this.base64KeyFactory = base64KeyFactory;
    }

    // rethrows any exception, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable is thrown
        // as it is. The declared return type only lets callers write throw sneakyThrow(...), and
        // the method never returns.
        throw (T) thrown;
    }

    /**
     * this implementation does not support toJson
     */
    public final class EncryptedJsonAdapter extends JsonAdapter<Object> {
        public final Cipher cipher;
        public final SecretKeySpec key;
        public final JsonAdapter<EncryptedResource> encryptedResourceAdapter;
        public final JsonAdapter<Object> adapter;

        public EncryptedJsonAdapter(Cipher cipher, SecretKeySpec key, JsonAdapter<EncryptedResource> encryptedResourceAdapter, JsonAdapter<Object> adapter) {
            super();
            Intrinsics.checkNotNullParameter(EncryptedJsonAdapterFactory.this, "this$0");
            Intrinsics.checkNotNullParameter(cipher, "cipher");
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(encryptedResourceAdapter, "encryptedResourceAdapter");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            this.cipher = cipher;
            this.key = key;
            this.encryptedResourceAdapter = encryptedResourceAdapter;
            this.adapter = adapter;
        }

        @Override
        public Object fromJson(JsonReader reader) {
            try {
                Intrinsics.checkNotNullParameter(reader, "reader");
                // A JSON null, or a null from the adapter, yields null without touching the
                // cipher.
                EncryptedResource encryptedResource = this.encryptedResourceAdapter.fromJson(reader);
                if (encryptedResource == null) {
                    return null;
                }
                Buffer buffer = new Buffer();
                byte[] decrypted;
                // init and doFinal stay under the lock together because the shared cipher keeps
                // state between them; without the lock, concurrent reads could pair one read's IV
                // with another read's payload.
                synchronized (cipher) {
                    // Each resource carries its own IV, so the cipher is initialised again on
                    // every read.
                    cipher.init(Cipher.DECRYPT_MODE,
                            key,
                            new IvParameterSpec(
                                    Base64.decode(encryptedResource.getIv(),
                                            Base64.DEFAULT)));
                    // A wrong key or damaged data makes doFinal throw, for example
                    // BadPaddingException, which the catch below rethrows unchecked.
                    decrypted = cipher.doFinal(Base64.decode(encryptedResource.getPayload(), Base64.DEFAULT));
                }
                Intrinsics.checkNotNullExpressionValue(decrypted, "cipher.doFinal(decode(it.payload))");
                buffer.write(decrypted);
                // The plaintext is parsed after the lock is released, so only the decryption
                // itself is serialised.
                return adapter.fromJson(buffer);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public void toJson(JsonWriter writer, Object value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // NotImplementedError is an Error rather than an Exception, so handlers that catch
            // only Exception do not stop it.
            throw new NotImplementedError("not usage for toJson");
        }
    }
}
