/*
 * A two-argument Kotlin function object that sends a row's course id to the session view model's
 * download or sync call, chosen by the action fixed at construction.
 */
package unnamed;

import app.course.item.CourseItemViewModel;
import app.main.SessionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A row action of the downloads sheet: 0 downloads the row's course, 1 syncs it.
 */
public final class CourseInfoMapper extends Lambda<Unit> implements Function2<CourseItemViewModel, String, Unit> {
    public final int action;
    public final SessionViewModel viewModel;

    public CourseInfoMapper(int action, SessionViewModel viewModel) {
        // Arity 2, matching Function2.
        super(2);
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(CourseItemViewModel item, String courseId) {
        // Any action other than 0, not only 1, leads to syncCourse.
        if (action == 0) {
            viewModel.downloadCourse(courseId);
        } else {
            viewModel.syncCourse(courseId);
        }
        return Unit.INSTANCE;
    }
}
