/*
 * Maps a list to true when it has at least one element.
 */
package app.domain.sync;

import androidx.arch.core.util.Function;

import java.util.List;

public final class NonEmptyListMapper<I, O> implements Function {
    @Override
    public final Object apply(Object value) {
        return Boolean.valueOf(!((List) value).isEmpty());
    }
}
