/*
 * Key-value settings contract with typed reads that take a caller default, typed writes for
 * strings, longs and booleans, and two removal methods that each take a key.
 */
package app.prefs;

public interface PreferenceStore {

    public abstract void remove(String key);

    public abstract void putLong(String key, Long value);

    public abstract void removeKey(String key);

    public abstract void putBoolean(String key, Boolean value);

    public abstract boolean getBoolean(String key, boolean defaultValue);

    public abstract long getLong(String key, long defaultValue);

    public abstract String getString(String key, String defaultValue);

    public abstract void putString(String key, String value);
}
