/*
 * Prepares AES-GCM encryption. It looks up a cipher for the given transformation and defers
 * building the key until keyLazy is first read, at which point AesKeyProvider turns ExternalKey's
 * bytes into a SecretKeySpec. A failed lookup is rethrown unchecked through sneakyThrow.
 */
package app.storage;

import kotlin.LazyKt;

import com.beltezo.app.data.util.ExternalKey;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import javax.crypto.Cipher;

public final class AesCipher {
    public final Cipher cipher;
    public final Lazy keyLazy;

    public AesCipher() {
        try {
            ExternalKey key = new ExternalKey();
            Intrinsics.checkNotNullParameter(key, "key");
            this.keyLazy = LazyKt.lazy(new AesKeyProvider(key));
            // Throws NoSuchAlgorithmException or NoSuchPaddingException if the platform lacks this
            // transformation.
            this.cipher = Cipher.getInstance("AES_256/GCM/NoPadding");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
