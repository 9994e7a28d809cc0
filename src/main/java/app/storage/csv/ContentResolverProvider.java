/*
 * Reads the content resolver from the device context once, at construction, and keeps it in a
 * final field.
 */
package app.storage.csv;

import android.content.ContentResolver;

import app.platform.DeviceContext;

import kotlin.jvm.internal.Intrinsics;

public final class ContentResolverProvider {
    public final ContentResolver contentResolver;

    public ContentResolverProvider(DeviceContext device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.contentResolver = device.getContentResolver();
    }
}
