package app.main;

import app.course.detail.CourseNavigator;

import com.beltezo.app.presentation.MainActivity;

import d.y.c.j_2;

import j.s.f0;

import s.a.a;

public final class SessionStateObserver implements f0 {
    public final MainActivity activity;

    public SessionStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // j.s.f0
    public final void d(Object obj) {
        MainActivity mainActivity = this.activity;
        MainEvent mainEvent = (MainEvent) obj;
        int i = MainActivity.ZERO_INDEX;
        j_2.e(mainActivity, "this$0");
        a.a(j_2.j("session resume state observed, ", mainEvent));
        // IdleEvent, null and any other event type only produce the log line.
        if (!(mainEvent instanceof MainEvent.IdleEvent)) {
            if (mainEvent instanceof MainEvent.CourseDetailsEvent) {
                CourseNavigator navigationHelper = mainActivity.getNavigationHelper();
                MainEvent.CourseDetailsEvent courseDetailsEvent = (MainEvent.CourseDetailsEvent) mainEvent;
                navigationHelper.navigateToCourse(courseDetailsEvent.courseId, courseDetailsEvent.enrollmentId);
            } else if (mainEvent instanceof MainEvent.LessonDetailsEvent) {
                mainActivity.getViewModel().bindNavigator(mainActivity.getNavigationHelper());
            }
        }
    }
}
