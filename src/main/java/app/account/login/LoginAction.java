/*
 * Immutable value describing what the login button does and shows: a LoginMode, its label and an
 * optional icon. Equality and hashing cover all three fields, so two actions are equal only when
 * mode, text and icon all match.
 */
package app.account.login;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class LoginAction {
    public final LoginMode mode;
    public final String text;
    public final Drawable icon;

    public LoginAction(LoginMode mode, String text, Drawable icon) {
        this.mode = mode;
        this.text = text;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginAction)) {
            return false;
        }
        LoginAction other = (LoginAction) o;
        // Enum constants are singletons, so an identity comparison is enough for mode.
        if (mode != other.mode) {
            return false;
        }
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        if (!Objects.equals(icon, other.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fields combine as ((mode * 31) + text) * 31 + icon, with a null icon adding 0, so
        // equal actions always hash the same.
        int result = mode.hashCode() * 31;
        result = (text.hashCode() + result) * 31;
        return result + (icon == null ? 0 : icon.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("LoginAction(mode=").append(mode).append(", text=").append(text).append(", icon=").append(icon)
                .append(')').toString();
    }
}
