package app.data.repository.device;

import app.data.auth.LmsUrlRepository;
import app.ext.AppExtensionsKt;
import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the LMS host under one key: setLmsUrl writes it, getLmsUrl reads it.
 */
public final class DeviceIdStore implements LmsUrlRepository {
    public final PreferenceStore preferences;

    public DeviceIdStore(PreferenceStore dataStorage) {
        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
        this.preferences = dataStorage;
    }

    @Override // app.data.auth.LmsUrlRepository
    public String getLmsUrl() {
        return AppExtensionsKt.getStringOrEmpty(preferences, "74620f92-c72a-464b-8953-01f5623f3021");
    }

    @Override // app.data.auth.LmsUrlRepository
    public void setLmsUrl(String lmsUrl) {
        Intrinsics.checkNotNullParameter(lmsUrl, "lmsUrl");
        preferences.putString("74620f92-c72a-464b-8953-01f5623f3021", lmsUrl);
    }

    /**
     * The "remember" switch of the LMS URL screen; on until the learner turns it off.
     */
    public final boolean isFirstLaunch() {
        return preferences.getBoolean("6b6a65b6-f1d6-4b97-a52a-7ff1d6c295db", true);
    }
}
