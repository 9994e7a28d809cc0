package app.storage.csv;

import android.content.ContentResolver;

import app.platform.DeviceContext;

import d.y.c.j_2;

/**
 * Reads the content resolver once, when constructed, from the device.
 */
public final class ContentResolverProvider {
    public final ContentResolver contentResolver;

    public ContentResolverProvider(DeviceContext device) {
        j_2.e(device, "device");
        this.contentResolver = device.getContentResolver();
    }
}
