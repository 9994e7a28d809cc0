/*
 * Declares reading, observing and bulk-inserting the stored language terms.
 */
package app.language;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface LanguageTermDao {
    List<LanguageTermEntity> getAll();

    Flow<List<LanguageTermEntity>> observeAll();

    void insert(List<LanguageTermEntity> items);
}
