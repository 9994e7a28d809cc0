/*
 * Pushes each new course list into a course list adapter and redraws every row.
 */
package app.course.chapter;

import androidx.lifecycle.Observer;

import app.course.item.CourseListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CourseItemsObserver implements Observer<List> {
    public final CourseListAdapter courseItemAdapter;

    @Override
    public final void onChanged(List courses) {
        CourseListAdapter adapter = this.courseItemAdapter;
        // A null list throws here instead of reaching the adapter.
        Intrinsics.checkNotNullExpressionValue(courses, "courses");
        adapter.items = courses;
        // The whole list is refreshed with no diff, so every visible row is bound again.
        adapter.notifyDataSetChanged();
    }

    public CourseItemsObserver(CourseListAdapter courseItemAdapter) {
        this.courseItemAdapter = courseItemAdapter;
    }
}
