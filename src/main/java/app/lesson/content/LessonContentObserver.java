package app.lesson.content;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.beltezo.app.domain.type.lesson.LessonContentResource;
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment;

import d.y.c.Intrinsics;

import j.s.Observer;

import java.util.Map;

public final class LessonContentObserver implements Observer {
    public final ApplicationLessonFragment fragment;

    @Override
    public final void d(Object obj) {
        ApplicationLessonFragment fragment = this.fragment;
        LessonContentEvent lessonContentEvent = (LessonContentEvent) obj;
        int initialState = ApplicationLessonFragment.INITIAL_STATE;
        Intrinsics.e(fragment, "this$0");
        s.a.a.a(Intrinsics.j("lessonContent observed as ", lessonContentEvent.resource.getFileUri()));
        LessonContentResource resource = lessonContentEvent.resource;
        Map<String, String> terms = lessonContentEvent.terms;
        try {
            String packageName = fragment.z0().getPackageName();
            fragment.z0().grantUriPermission(packageName, resource.getFileUri(), 1);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(resource.getFileUri(), resource.getMimeType());
            intent.addFlags(1);
            s.a.a.a("Launching intent for " + resource.getFileUri() + ", type:" + resource.getMimeType());
            fragment.K0(intent);
            fragment.playerLaunched = true;
        } catch (ActivityNotFoundException e) {
            // No app can open the file: show the fallback message instead
            fragment.getViewModel().courseInfo.f(fragment.I(), new ApplicationLessonInfoObserver(fragment, terms, resource));
        }
    }

    public LessonContentObserver(ApplicationLessonFragment applicationLessonFragment) {
        this.fragment = applicationLessonFragment;
    }
}
