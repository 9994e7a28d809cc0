/*
 * Starts copying the application lesson's file to public downloads when the Download button is
 * clicked. onClick reads the fragment's view model and launch attempt id, then launches a
 * DownloadToPublicStorageJob named download application lesson, passing the resource and terms the
 * listener was built with.
 */
package app.lesson.content;

import android.view.View;

import com.beltezo.app.domain.type.lesson.LessonContentResource;
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment;
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;

public final class DownloadClickListener implements View.OnClickListener {
    public final ApplicationLessonFragment fragment;
    public final LessonContentResource resource;
    public final Map terms;

    @Override
    public final void onClick(View view) {
        ApplicationLessonFragment fragment = this.fragment;
        LessonContentResource resource = this.resource;
        Map terms = this.terms;
        int initialState = ApplicationLessonFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(resource, "$resource");
        Intrinsics.checkNotNullParameter(terms, "$terms");
        ApplicationLessonViewModel viewModel = fragment.getViewModel();
        // The attempt id is read at click time, not when the listener is built, and it becomes the
        // id the job later marks complete.
        String attemptId = fragment.getLaunchIds().getAttemptId();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(terms, "terms");
        // A null continuation is passed here; the job binds to a running coroutine later, through
        // create or invoke.
        viewModel.launchWithName("download application lesson", new DownloadToPublicStorageJob(viewModel, resource, attemptId, terms, null));
    }

    public DownloadClickListener(ApplicationLessonFragment applicationLessonFragment, LessonContentResource lessonContentResource, Map map) {
        this.fragment = applicationLessonFragment;
        this.resource = lessonContentResource;
        this.terms = map;
    }
}
