/*
 * Supplies an AES-labelled signing key whose value comes from a native method; construction loads
 * the beltezo-android library.
 */
package com.beltezo.app.data.util;

import app.platform.SigningKey;

public final class AssessmentKey implements SigningKey {
    public final String algorithm;

    public AssessmentKey() {
        System.loadLibrary("beltezo-android");
        algorithm = "AES";
    }

    @Override
    public native String get();

    @Override
    public String getAlgorithm() {
        return algorithm;
    }
}
