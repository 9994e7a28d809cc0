package app.data.repository.device;

import app.data.auth.LmsUrlRepository;
import app.ext.AppExtensionsKt;
import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only reads the device id. Nothing in this class stores a value under this key.
 */
public final class DeviceIdStore implements LmsUrlRepository {
    public final PreferenceStore storage;

    public DeviceIdStore(PreferenceStore dataStorage) {
        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
        this.storage = dataStorage;
    }

    @Override // app.data.auth.LmsUrlRepository
    public String getDeviceId() {
        return AppExtensionsKt.getStringOrEmpty(storage, "74620f92-c72a-464b-8953-01f5623f3021");
    }
}
