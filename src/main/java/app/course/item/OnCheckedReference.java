package app.course.item;

import com.beltezo.app.domain.type.CourseSortingOption;

/**
 * Refers to the adapter's onChecked: refreshes the previously selected item
 * and notifies the newly selected option.
 */
public final class OnCheckedReference extends d.y.c.i_2 implements d.y.b.l_2 {

    public OnCheckedReference(SortOptionsAdapter adapter) {
        super(1, adapter, SortOptionsAdapter.class, "onChecked", "onChecked(I)V", 0);
    }

    @Override
    public Object e(Object o) {
        int index = ((Number) o).intValue();
        SortOptionsAdapter adapter = (SortOptionsAdapter) this.j_3;
        // Read the old index before selected is reassigned. It is -1 when selected is null or not
        // in options.
        int prevIndex = adapter.options.indexOf(adapter.selected);
        adapter.a_4.d(prevIndex, 1, null);
        CourseSortingOption option = adapter.selected = adapter.options.get(index);
        adapter.onSelected.e(option);
        return d.r_2.a;
    }
}
