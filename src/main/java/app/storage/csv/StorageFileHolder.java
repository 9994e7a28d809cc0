package app.storage.csv;

import app.platform.DeviceContext;

import d.y.c.j_2;

import java.io.File;

/**
 * Reads the cache file once, when constructed, from the device.
 */
public final class StorageFileHolder {
    public final File file;

    public StorageFileHolder(DeviceContext device) {
        j_2.e(device, "device");
        this.file = device.getCacheFile();
    }
}
