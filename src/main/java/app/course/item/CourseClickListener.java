/*
 * Handles a tap on a course row by asking the adapter's course navigator to open that course. It
 * uses the id and course type of the view model captured when the row was bound.
 */
package app.course.item;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CourseClickListener implements View.OnClickListener {

    public final CourseListAdapterBase adapter;
    public final CourseItemViewModel model;

    public CourseClickListener(CourseListAdapterBase adapterBase, CourseItemViewModel courseItemViewModel) {
        this.adapter = adapterBase;
        this.model = courseItemViewModel;
    }

    @Override
    public final void onClick(View it) {
        CourseListAdapterBase adapter = this.adapter;
        CourseItemViewModel model = this.model;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        // The id and type are read at click time from the captured model, not copied when the
        // listener was built.
        adapter.courseNavigator.navigateToCourse(model.id, model.courseType);
    }
}
