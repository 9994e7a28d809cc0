package com.beltezo.app;

import stubs.lms.StandInLms;

/**
 * The stand-in LMS the tests talk to, one per test JVM, on 127.0.0.1:443 (or the loopback address
 * that -Dstandin.lms.host names, so that test runs side by side don't collide; the app always calls
 * its LMS over https on the default port, so the learner's address is the bare host). The JVM
 * trusts its certificate.
 */
public final class TestLms {
    public static final String HOST = StandInLms.loopbackHost();
    private static StandInLms lms;

    private TestLms() {
    }

    public static synchronized StandInLms get() {
        if (lms == null) {
            try {
                lms = new StandInLms();
                lms.start(443);
                lms.trustInThisJvm();
            } catch (Exception e) {
                throw new IllegalStateException("the stand-in LMS did not start", e);
            }
        }
        return lms;
    }
}
