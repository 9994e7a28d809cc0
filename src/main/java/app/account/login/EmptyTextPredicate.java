/*
 * Shared stateless function that reports true for null or zero-length text and false for anything
 * else, spaces included.
 */
package app.account.login;

import androidx.arch.core.util.Function;

public final class EmptyTextPredicate implements Function<String, Boolean> {
    public static final EmptyTextPredicate INSTANCE = new EmptyTextPredicate();

    @Override
    public final Boolean apply(String input) {
        return input == null || input.length() == 0;
    }
}
