/*
 * Serves a RecyclerView from an AsyncListDiffer's current list and fires a load-more callback when
 * a bound position reaches a threshold. getItemCount and getItem both read listDiffer's current
 * list, so the count and the items always agree. loadMoreThreshold starts at Integer.MAX_VALUE, so
 * nothing triggers until a caller lowers it. ItemDiffCallback matches items by id and never
 * reports equal contents.
 */
package app.course.item;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import app.course.detail.CourseNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CourseListAdapter2 extends CourseListAdapterBase {
    public final Function0<Unit> loadMoreAction;
    /**
     * Must be declared before listDiffer, because field initializers run in order and listDiffer
     * receives this callback when it is built.
     */
    public final ItemDiffCallback diffCallback = new ItemDiffCallback();
    public final AsyncListDiffer<CourseItemViewModel> listDiffer = new AsyncListDiffer<>(this, diffCallback);
    // Binding a position at or past this index asks for more items
    public int loadMoreThreshold;

    public CourseListAdapter2(LifecycleOwner lifecycleOwner, CourseNavigator courseNavigator, Function0<Unit> loadMoreAction) {
        super(lifecycleOwner, courseNavigator);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(courseNavigator, "courseNavigator");
        Intrinsics.checkNotNullParameter(loadMoreAction, "loadMoreAction");

        this.loadMoreAction = loadMoreAction;
        // No realistic position is at or past MAX_VALUE, so load-more stays off until the
        // threshold is set.
        this.loadMoreThreshold = Integer.MAX_VALUE;
    }

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }

    @Override
    public CourseItemViewModel getItem(int position) {
        // An index outside the current list throws here rather than returning null.
        Object item = listDiffer.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "listDiffer.currentList[position]");
        return (CourseItemViewModel) item;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder, position);
        // This runs on every bind at or past the threshold. With a threshold of 20, binding
        // positions 20 and 21 calls loadMoreAction twice, so the action must tolerate repeated
        // calls.
        if (position >= loadMoreThreshold) {
            loadMoreAction.invoke();
        }
    }

    public static final class ItemDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            CourseItemViewModel oldCourse = (CourseItemViewModel) oldItem;
            CourseItemViewModel newCourse = (CourseItemViewModel) newItem;

            Intrinsics.checkNotNullParameter(oldCourse, "oldItem");
            Intrinsics.checkNotNullParameter(newCourse, "newItem");
            // Intrinsics.areEqual treats two null ids as equal and otherwise uses equals.
            return Intrinsics.areEqual(oldCourse.id, newCourse.id);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            CourseItemViewModel oldCourse = (CourseItemViewModel) oldItem;
            CourseItemViewModel newCourse = (CourseItemViewModel) newItem;

            Intrinsics.checkNotNullParameter(oldCourse, "oldItem");
            Intrinsics.checkNotNullParameter(newCourse, "newItem");
            // Returning false makes DiffUtil treat every matched item as changed, so it is rebound
            // after each list submission.
            return false;
        }
    }
}
