/*
 * Returns raw bytes from a native method; construction loads the beltezo-android library.
 */
package com.beltezo.app.data.util;

import app.platform.RawBytes;

public final class ExternalKey implements RawBytes {
    public ExternalKey() {
        System.loadLibrary("beltezo-android");
    }

    @Override
    public native byte[] get();
}
