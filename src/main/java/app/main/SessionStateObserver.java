/*
 * Reacts to main events observed when a session resumes. A course details event navigates straight
 * to the course, and a lesson details event binds the activity's navigation helper to the view
 * model. An idle event, or any other type, is only logged.
 */
package app.main;

import app.course.detail.CourseNavigator;

import com.beltezo.app.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import timber.log.Timber;

public final class SessionStateObserver implements Observer {
    public final MainActivity activity;

    public SessionStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        MainEvent mainEvent = (MainEvent) obj;
        int i = MainActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Timber.d(Intrinsics.stringPlus("session resume state observed, ", mainEvent));
        if (!(mainEvent instanceof MainEvent.IdleEvent)) {
            if (mainEvent instanceof MainEvent.CourseDetailsEvent) {
                CourseNavigator navigationHelper = mainActivity.getNavigationHelper();
                MainEvent.CourseDetailsEvent courseDetailsEvent = (MainEvent.CourseDetailsEvent) mainEvent;
                navigationHelper.navigateToCourse(courseDetailsEvent.courseId, courseDetailsEvent.courseType);
            } else if (mainEvent instanceof MainEvent.LessonDetailsEvent) {
                // Unlike the course case, no navigation call is made here; only the helper is
                // handed to the view model through bindNavigator.
                mainActivity.getViewModel().bindNavigator(mainActivity.getNavigationHelper());
            }
        }
    }
}
