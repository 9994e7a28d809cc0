/*
 * Pushes each new row list into DownloadedCourseListAdapter by replacing the adapter's own list
 * contents in place, then asking for a rebind.
 */
package app.presentation.downloads.coroutines;

import androidx.lifecycle.Observer;

import java.util.List;

import app.course.item.CourseItemViewModel;

public final class CoursesObserver implements Observer<List<CourseItemViewModel>> {
    public final DownloadedCourseListAdapter adapter;

    public CoursesObserver(DownloadedCourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(List<CourseItemViewModel> rows) {
        adapter.courses.clear();
        adapter.courses.addAll(rows);
        // No diff is computed, so every visible row is rebound on each change.
        adapter.notifyDataSetChanged();
    }
}
