/*
 * Maps a string to true when it is empty and to false otherwise; a null string yields null rather
 * than either boolean.
 */
package app.account.login;

import androidx.arch.core.util.Function;

public final class EmptyStringToBooleanMapper implements Function<String, Boolean> {
    public static final EmptyStringToBooleanMapper instance = new EmptyStringToBooleanMapper();

    @Override
    public final Boolean apply(String str) {
        return str == null ? null : !(str.length() > 0);
    }
}
