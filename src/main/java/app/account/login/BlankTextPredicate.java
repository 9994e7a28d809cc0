/*
 * Shared stateless function returning true when text is null or has zero length; text made only of
 * spaces gives false.
 */
package app.account.login;

import androidx.arch.core.util.Function;

public final class BlankTextPredicate implements Function<String, Boolean> {
    public static final BlankTextPredicate INSTANCE = new BlankTextPredicate();

    @Override
    public final Boolean apply(String input) {
        return input == null || input.length() == 0;
    }
}
