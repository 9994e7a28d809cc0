package app.course.item;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to the swipe-to-refresh callback, passing Refresh on every pull.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Function1<PagingMode, Unit> function;

    public SwipeRefreshListener(Function1<PagingMode, Unit> function1) {
        this.function = function1;
    }

    @Override
    public final void onRefresh() {
        function.invoke(PagingMode.Refresh);
    }
}
