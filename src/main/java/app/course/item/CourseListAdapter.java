/*
 * Backs the course RecyclerView with a plain list. The base class does the inflating, binding and
 * click handling, so this subclass only reports the count and looks up rows in items.
 */
package app.course.item;

import androidx.lifecycle.LifecycleOwner;

import app.course.detail.CourseNavigator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CourseListAdapter extends CourseListAdapterBase {
    public List<CourseItemViewModel> items;

    public CourseListAdapter(LifecycleOwner lifecycleOwner, CourseNavigator courseNavigator) {
        super(lifecycleOwner, courseNavigator);

        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(courseNavigator, "courseNavigator");

        // Starts empty so getItemCount returns 0 until a list is assigned; items is replaced
        // wholesale, and nothing here notifies the adapter when that happens.
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CourseItemViewModel getItem(int position) {
        // position must lie within items, or the list lookup throws.
        return items.get(position);
    }
}
