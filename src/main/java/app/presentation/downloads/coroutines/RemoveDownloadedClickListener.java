/*
 * Click handler for a row's delete icon: it logs, then passes the bound row's id to the remove
 * function supplied by the adapter, a RemoveCourseLambda for that same row.
 */
package app.presentation.downloads.coroutines;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.course.item.CourseItemViewModel;
import timber.log.Timber;

public final class RemoveDownloadedClickListener implements View.OnClickListener {
    public final Function1<String, Unit> removeDownloaded;
    public final CourseItemViewModel viewModel;

    public RemoveDownloadedClickListener(Function1<String, Unit> removeDownloaded,
                                         CourseItemViewModel viewModel) {
        this.removeDownloaded = removeDownloaded;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // The log line carries no id; the id reaches only the callback.
        Timber.d("remove downloaded course");
        removeDownloaded.invoke(viewModel.id);
    }
}
