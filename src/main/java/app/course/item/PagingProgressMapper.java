package app.course.item;

import androidx.arch.core.util.Function;

import app.course.paging.BrandInfo2;

public final class PagingProgressMapper<I, O> implements Function<BrandInfo2, Boolean> {

    @Override // androidx.arch.core.util.Function
    public final Boolean apply(BrandInfo2 list) {
        // True while current is below total. Equal values give false.
        return list.current < list.total;
    }
}
