/*
 * Picks the "Search" entry out of a terms map through one shared instance; an absent key yields
 * null.
 */
package app.course.item;

import java.util.Map;

public final class SearchDescriptionMapper implements androidx.arch.core.util.Function {
    public static final SearchDescriptionMapper INSTANCE = new SearchDescriptionMapper();

    @Override
    public final Object apply(Object o) {
        Map terms = (Map) o;
        return (String) terms.get("Search");
    }
}
