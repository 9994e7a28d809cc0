package com.beltezo.stubs.keystore;

import java.security.Provider;
import java.security.Security;

/**
 * Stand-in for the device's hardware key store, the security provider named "AndroidKeyStore",
 * which the host lacks. Own code: keys live in memory for the life of the process and nothing is
 * protected by hardware. It answers what the app and EncryptedSharedPreferences ask of it: the
 * key store, AES key generation from a KeyGenParameterSpec, and the "AES/CBC/PKCS7Padding" cipher
 * name. The start and the tests register it, and only where no provider of that name exists.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the hardware key store");
        put("KeyStore." + NAME, InMemoryKeyStore.class.getName());
        put("KeyGenerator.AES", AliasKeyGenerator.class.getName());
        put("Cipher.AES/CBC/PKCS7Padding", Pkcs7Cipher.class.getName());
    }

    /**
     * The device's secure screen lock is removed: as on a device, every key usable only after the
     * user authenticates becomes permanently invalid. Acts on the registered provider's own key
     * store, which may come from another class loader than the caller (Robolectric's sandbox).
     */
    public static void removeScreenLock() throws ReflectiveOperationException {
        Provider registered = Security.getProvider(NAME);
        if (registered.getClass() != AndroidKeyStoreStandIn.class) {
            registered.getClass().getMethod("removeScreenLock").invoke(null);
            return;
        }
        InMemoryKeyStore.AUTH_BOUND.forEach((alias, loader) -> InMemoryKeyStore.KEYS.put(alias, new InMemoryKeyStore.InvalidatedKey(loader)));
    }

    /**
     * Adds the stand-in unless the platform already has a provider of that name.
     */
    public static void installIfMissing() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }
}
