package com.beltezo.app.testing;

import com.beltezo.stubs.keystore.AndroidKeyStoreStandIn;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Registers the hardware key store stand-in (stubs/lib) before the first test, since the app opens
 * its encrypted preferences as soon as it starts (surefire's listener, see pom.xml).
 */
public class AndroidKeyStoreForTests extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreStandIn.installIfMissing();
    }
}
