/*
 * Decides whether the empty-downloads state applies: true only when loading has finished and no
 * rows exist.
 */
package app.presentation.downloads.coroutines;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.course.item.CourseItemViewModel;

public final class EmptyListPredicate extends Lambda<Boolean>
    implements Function2<List<CourseItemViewModel>, Boolean, Boolean> {

    public static final EmptyListPredicate instance = new EmptyListPredicate();

    public EmptyListPredicate() {
        super(2);
    }

    @Override
    public Boolean invoke(List<CourseItemViewModel> items, Boolean isLoading) {
        // ([], false) gives true, while ([], true) and ([row], false) give false; a null isLoading
        // throws on unboxing.
        return !isLoading && items.isEmpty();
    }
}
