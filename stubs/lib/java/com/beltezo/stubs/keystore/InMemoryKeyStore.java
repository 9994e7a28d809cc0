package com.beltezo.stubs.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;

/**
 * The key store of the stand-in: secret keys by alias, held in memory and shared by every
 * instance. It keeps no certificates.
 */
public final class InMemoryKeyStore extends KeyStoreSpi {
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
    /** Aliases of the keys usable only after the user authenticates, with the class loader of their spec. */
    static final Map<String, ClassLoader> AUTH_BOUND = new ConcurrentHashMap<>();

    /**
     * A key made permanently invalid. Like the device's own keys it shows no encoding, so no other
     * provider takes it; the stand-in's cipher refuses it as the device does.
     */
    static final class InvalidatedKey implements SecretKey {
        private final ClassLoader loader;

        InvalidatedKey(ClassLoader loader) {
            this.loader = loader;
        }

        /** android.security.keystore.KeyPermanentlyInvalidatedException of the app's class loader. */
        InvalidKeyException exception() {
            try {
                return (InvalidKeyException) loader.loadClass("android.security.keystore.KeyPermanentlyInvalidatedException")
                        .getConstructor(String.class).newInstance("Key permanently invalidated");
            } catch (ReflectiveOperationException e) {
                return new InvalidKeyException("Key permanently invalidated", e);
            }
        }

        @Override
        public String getAlgorithm() {
            return "AES";
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return KEYS.get(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return KEYS.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        KEYS.put(alias, key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("encoded keys are not kept");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        throw new KeyStoreException("certificates are not kept");
    }

    @Override
    public void engineDeleteEntry(String alias) {
        KEYS.remove(alias);
        AUTH_BOUND.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
}
