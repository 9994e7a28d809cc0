/*
 * Shared stateless function returning the opposite of the empty check: false for null or
 * zero-length text, true otherwise.
 */
package app.account.login;

import androidx.arch.core.util.Function;

public final class NonBlankTextPredicate implements Function<String, Boolean> {
    public static final NonBlankTextPredicate INSTANCE = new NonBlankTextPredicate();

    @Override
    public final Boolean apply(String input) {
        return !(input == null || input.length() == 0);
    }
}
