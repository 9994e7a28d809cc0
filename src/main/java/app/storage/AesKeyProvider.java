/*
 * Zero-argument function that wraps the bytes from its RawBytes source in a SecretKeySpec for AES.
 * Each invoke reads the source again and builds a new key object.
 */
package app.storage;

import app.platform.RawBytes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import javax.crypto.spec.SecretKeySpec;

public final class AesKeyProvider extends Lambda<SecretKeySpec> implements Function0<SecretKeySpec> {
    public final RawBytes keySource;

    public AesKeyProvider(RawBytes keySource) {
        super(0);
        this.keySource = keySource;
    }

    @Override
    public SecretKeySpec invoke() {
        return new SecretKeySpec(keySource.get(), "AES");
    }
}
