/*
 * Reads the cache file from the device context once, at construction, and keeps it.
 */
package app.storage.csv;

import app.platform.DeviceContext;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class StorageFileHolder {
    public final File file;

    public StorageFileHolder(DeviceContext device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.file = device.getCacheFile();
    }
}
