/*
 * Holds the single required loginUrl navigation argument, reads it from a Bundle, and gives value
 * equality on that URL.
 */
package app.account.login;

import android.os.Bundle;

import java.util.Objects;

public final class SamlLoginFragmentArgs {
    public final String loginUrl;

    public SamlLoginFragmentArgs(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public static final SamlLoginFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(SamlLoginFragmentArgs.class.getClassLoader());
        String __loginUrl;
        // A missing key and a key holding null both throw IllegalArgumentException, so an instance
        // built by fromBundle always has a non-null loginUrl.
        if (bundle.containsKey("loginUrl")) {
            __loginUrl = bundle.getString("loginUrl");
            if (__loginUrl == null) {
                throw new IllegalArgumentException("Argument \"loginUrl\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"loginUrl\" is missing and does not have an android:defaultValue");
        }
        return new SamlLoginFragmentArgs(__loginUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SamlLoginFragmentArgs)) {
            return false;
        }
        SamlLoginFragmentArgs other = (SamlLoginFragmentArgs) o;
        if (!Objects.equals(loginUrl, other.loginUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return loginUrl.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("SamlLoginFragmentArgs(loginUrl=").append(loginUrl).append(')').toString();
    }
}
