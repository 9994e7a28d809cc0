package com.beltezo.stubs.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES key generation of the stand-in: a KeyGenParameterSpec names the alias under which the new
 * key is kept in {@link InMemoryKeyStore}, and its key size (256 bits when unset).
 */
public final class AliasKeyGenerator extends KeyGeneratorSpi {
    private String alias;
    private boolean authBound;
    private ClassLoader loader;
    private int keySize = 256;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(SecureRandom random) {
        if (random != null) {
            this.random = random;
        }
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        // Read by name: the provider is registered JVM-wide, while the app's KeyGenParameterSpec
        // may come from another class loader (Robolectric's sandbox).
        if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
            throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
        }
        try {
            alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            authBound = (Boolean) params.getClass().getMethod("isUserAuthenticationRequired").invoke(params);
            loader = params.getClass().getClassLoader();
            int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            if (size > 0) {
                keySize = size;
            }
        } catch (ReflectiveOperationException e) {
            throw new InvalidAlgorithmParameterException(e);
        }
        engineInit(random);
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
        this.keySize = keySize;
        engineInit(random);
    }

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] bytes = new byte[keySize / 8];
        random.nextBytes(bytes);
        SecretKey key = new SecretKeySpec(bytes, "AES");
        if (alias != null) {
            InMemoryKeyStore.KEYS.put(alias, key);
            if (authBound) {
                InMemoryKeyStore.AUTH_BOUND.put(alias, loader);
            } else {
                InMemoryKeyStore.AUTH_BOUND.remove(alias);
            }
        }
        return key;
    }
}
