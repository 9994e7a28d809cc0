/*
 * Implements PreferenceStore over preferences that must be an EncryptedSharedPreferences instance.
 * Reads use the preferences directly. Writes go through one editor obtained once in the
 * constructor, and each write calls apply immediately. Null values are mapped the same way as in
 * SharedPrefsEditorStore.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsStore implements PreferenceStore {
    public final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;

    public SharedPrefsStore(SharedPreferences sharedPrefs) {
        Intrinsics.checkNotNullParameter(sharedPrefs, "sharedPrefs");
        this.preferences = sharedPrefs;
        // The cast throws ClassCastException when a plain SharedPreferences is passed, so only
        // encrypted preferences can build this store.
        this.editor = ((EncryptedSharedPreferences) sharedPrefs).edit();
    }

    @Override
    public void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.editor.putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The default is not null-checked. If it is null and the key is absent, the method returns
        // null.
        String string = this.preferences.getString(key, defaultValue);
        return string == null ? defaultValue : string;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.preferences.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, Boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null Boolean is written as false.
        this.editor.putBoolean(key, value == null ? false : value.booleanValue()).apply();
    }

    @Override
    public void removeKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.editor.remove(key).apply();
    }

    @Override
    public void putLong(String key, Long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null Long is written as Long.MAX_VALUE, which a later getLong returns instead of the
        // caller's default.
        this.editor.putLong(key, value == null ? Long.MAX_VALUE : value.longValue()).apply();
    }

    @Override
    public void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.editor.remove(key).apply();
    }
}
