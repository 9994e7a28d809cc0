/*
 * Immutable holder of an enabled flag, a label and a URL; the strings are not null-checked.
 */
package app.data.user;

public final class UserProfileSnapshot {

    public final boolean enabled;

    public final String label;

    public final String url;

    public UserProfileSnapshot(boolean enabled, String label, String url) {
        this.enabled = enabled;
        this.label = label;
        this.url = url;
    }
}
