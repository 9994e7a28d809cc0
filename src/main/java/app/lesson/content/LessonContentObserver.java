/*
 * Opens the lesson's content file in another app each time a content event is observed. onChanged
 * grants URI permission for the file, starts a view intent with the resource's URI and MIME type,
 * and records that the player launched. If no activity can handle the intent, it observes the
 * course info with ApplicationLessonInfoObserver to show the fallback message instead.
 */
package app.lesson.content;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.beltezo.app.domain.type.lesson.LessonContentResource;
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import java.util.Map;
import timber.log.Timber;

public final class LessonContentObserver implements Observer {
    public final ApplicationLessonFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ApplicationLessonFragment fragment = this.fragment;
        LessonContentEvent lessonContentEvent = (LessonContentEvent) obj;
        int initialState = ApplicationLessonFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Timber.d(Intrinsics.stringPlus("lessonContent observed as ", lessonContentEvent.lessonContentResource.getFileUri()));
        LessonContentResource resource = lessonContentEvent.lessonContentResource;
        Map<String, String> terms = lessonContentEvent.terms;
        try {
            String packageName = fragment.requireContext().getPackageName();
            // Permission is granted to the app's own package name, with the same flag value that
            // is added to the intent below.
            fragment.requireContext().grantUriPermission(packageName, resource.getFileUri(), 1);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(resource.getFileUri(), resource.getMimeType());
            intent.addFlags(1);
            Timber.d("Launching intent for " + resource.getFileUri() + ", type:" + resource.getMimeType());
            // startActivity throws ActivityNotFoundException when no installed app handles the URI
            // and type, which sends control to the fallback.
            fragment.startActivity(intent);
            // Set only after startActivity returns, so a failed launch leaves the flag unchanged.
            fragment.playerLaunched = true;
        } catch (ActivityNotFoundException e) {
            // No app can open the file: show the fallback message instead
            fragment.getViewModel().getCourseInfo().observe(fragment.getViewLifecycleOwner(), new ApplicationLessonInfoObserver(fragment, terms, resource));
        }
    }

    public LessonContentObserver(ApplicationLessonFragment applicationLessonFragment) {
        this.fragment = applicationLessonFragment;
    }
}
