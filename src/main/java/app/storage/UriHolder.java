package app.storage;

import android.net.Uri;

public final class UriHolder {
    /**
     * Mutable, and null until something assigns it.
     */
    public Uri uri;
}
