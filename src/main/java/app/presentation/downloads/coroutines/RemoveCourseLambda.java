/*
 * Per-row delete action created in onBindViewHolder: it forwards the id of the row it was built
 * for to the adapter's onRemoveDownloaded callback.
 */
package app.presentation.downloads.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.course.item.CourseItemViewModel;

public final class RemoveCourseLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final DownloadedCourseListAdapter adapter;
    /**
     * The row this action belongs to; its id is what gets removed.
     */
    public final CourseItemViewModel viewModel;

    public RemoveCourseLambda(DownloadedCourseListAdapter adapter, CourseItemViewModel viewModel) {
        super(1);
        this.adapter = adapter;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(String it) {
        adapter.onRemoveDownloaded.invoke(viewModel.id);
        return Unit.INSTANCE;
    }
}
