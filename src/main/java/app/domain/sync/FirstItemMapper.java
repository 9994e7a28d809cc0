/*
 * Maps a list to its first element, or to null when the list is empty.
 */
package app.domain.sync;

import androidx.arch.core.util.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FirstItemMapper<I, O> implements Function {
    @Override
    public final Object apply(Object value) {
        return CollectionsKt.firstOrNull((List) value);
    }
}
