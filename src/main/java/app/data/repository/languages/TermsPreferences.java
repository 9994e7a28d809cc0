/*
 * Stores the chosen terms language and the time it was saved in the preference store, and reads
 * both back. Saving the language also stamps the current UTC time as epoch milliseconds, and
 * reading turns that number back into a UTC LocalDateTime.
 */
package app.data.repository.languages;

import app.data.device.DeviceInfoSource;
import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public final class TermsPreferences implements DeviceInfoSource {
    public final PreferenceStore storage;

    public TermsPreferences(PreferenceStore dataStorage) {
        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
        this.storage = dataStorage;
    }

    @Override // app.data.device.DeviceInfoSource
    public String getTermsLanguage() {
        // Returns the empty string until a language is saved, and again after
        // clearLanguageTermsInfo.
        return storage.getString("terms_language", "");
    }

    @Override // app.data.device.DeviceInfoSource
    public LocalDateTime getTermsLastUpdated() {
        // With no saved time the default 0 reads as 1970-01-01T00:00 UTC, which is earlier than
        // any real save.
        LocalDateTime localDateTimeOfInstant = LocalDateTime.ofInstant(Instant.ofEpochMilli(storage.getLong("terms_last_updated", 0L)), ZoneOffset.UTC);
        Intrinsics.checkNotNullExpressionValue(localDateTimeOfInstant, "ofInstant(Instant.ofEpochMilli(epochMilli), ZoneOffset.UTC)");
        return localDateTimeOfInstant;
    }

    @Override // app.data.device.DeviceInfoSource
    public void saveTermsLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        PreferenceStore preferenceStore = storage;
        Intrinsics.checkNotNullParameter(language, "value");
        preferenceStore.putString("terms_language", language);
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        Intrinsics.checkNotNullExpressionValue(now, "now(ZoneOffset.UTC)");
        Intrinsics.checkNotNullParameter(now, "value");
        // Both directions use the UTC offset, so the round trip keeps the time to the millisecond;
        // a save at 12:00:00.5004 UTC reads back as 12:00:00.500.
        storage.putLong("terms_last_updated", now.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    /**
     * Forgets the language and the save time, so the next update fetches the terms again.
     */
    @Override // app.data.device.DeviceInfoSource
    public void clearLanguageTermsInfo() {
        storage.removeKey("terms_language");
        storage.removeKey("terms_last_updated");
    }
}
