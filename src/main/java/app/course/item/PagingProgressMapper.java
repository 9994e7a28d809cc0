/*
 * Reports whether more course pages remain: true while fewer items have been retrieved than the
 * total, for example 40 of 100, and false at 100 of 100.
 */
package app.course.item;

import androidx.arch.core.util.Function;

import app.lms.support.course.CoursesPageInfo;

public final class PagingProgressMapper<I, O> implements Function<CoursesPageInfo, Boolean> {

    @Override // androidx.arch.core.util.Function
    public final Boolean apply(CoursesPageInfo list) {
        return list.itemsRetrieved < list.totalItems;
    }
}
