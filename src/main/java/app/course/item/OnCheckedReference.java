/*
 * Function object bound to a SortOptionsAdapter: given a clicked row index, it moves the adapter's
 * selection to that row and passes the chosen option to onSelected.
 */
package app.course.item;

import com.beltezo.app.domain.type.CourseSortingOption;

/**
 * Refers to the adapter's onChecked: refreshes the previously selected item
 * and notifies the newly selected option.
 */
public final class OnCheckedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    public OnCheckedReference(SortOptionsAdapter adapter) {
        super(1, adapter, SortOptionsAdapter.class, "onChecked", "onChecked(I)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        int index = ((Number) o).intValue();
        SortOptionsAdapter adapter = (SortOptionsAdapter) this.receiver;
        // Rebinding the old row redraws it unchecked and clickable; the clicked row is not rebound
        // here because its click listener already drew the check.
        int prevIndex = adapter.options.indexOf(adapter.selected);
        adapter.notifyItemChanged(prevIndex);
        CourseSortingOption option = adapter.selected = adapter.options.get(index);
        adapter.onSelected.invoke(option);
        return kotlin.Unit.INSTANCE;
    }
}
