/*
 * Maps a string to true when it is empty and false when it has characters; a null input gives
 * null, not false.
 */
package app.account.login;

import androidx.arch.core.util.Function;

public final class EmptyStringCheckMapper implements Function<String, Boolean> {
    public static final EmptyStringCheckMapper instance = new EmptyStringCheckMapper();

    @Override
    public final Boolean apply(String str) {
        return str == null ? null : !(str.length() > 0);
    }
}
