/*
 * Copies the observed lesson's format and source onto the fragment and flags whether the source
 * points at the partner host. It then picks how the WebView gets its URL: AICC lessons from the
 * partner host wait for an attempt id, and all others wait for the lesson URL.
 */
package app.course.lesson.online.attempt;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.lesson.online.OnlineLessonFragment;
import com.beltezo.app.presentation.course.lesson.online.OnlineLessonViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Updates the WebView with the URL for the online course.
 */
public final class OnlineLessonStateObserver implements Observer {

    public final OnlineLessonFragment fragment;

    public OnlineLessonStateObserver(OnlineLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final OnlineLessonFragment fragment = this.fragment;
        OnlineLessonFragment.Companion.getDefaultIndex();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        OnlineLessonViewModel.BizLibraryBundle lesson = (OnlineLessonViewModel.BizLibraryBundle) value;
        String lessonFormat = lesson.getLesson().getLessonFormat();
        Intrinsics.checkNotNullParameter(lessonFormat, "<set-?>");
        fragment.lessonContentType = lessonFormat;
        String source = lesson.getLesson().getSource();
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        fragment.setLessonSource(source);
        // The host match ignores case, so a source with the partner host in capitals still sets
        // the flag.
        fragment.setRestoredState(StringsKt.contains(lesson.getLesson().getSource(), "course-partner.example", true));
        
            // The format match is case-sensitive: a format of aicc in lowercase, or an empty
            // source, goes to the lesson URL branch. The fields are set above first because
            // AiccLaunchObserver reads the lesson source when an id arrives.
            if (StringsKt.equals(fragment.lessonContentType, "AICC", false) && (fragment.getLessonSource().length() > 0) && fragment.getRestoredState()) {
                fragment.getViewModel().getAttemptId();
                fragment.getViewModel().getAttemptIdRepository().getAttemptId().observe(fragment.getViewLifecycleOwner(), new AiccLaunchObserver(fragment));
            } else {
                fragment.getViewModel().getLessonUrl().observe(fragment.getViewLifecycleOwner(), new OnlineLessonUrlObserver(fragment));
            }
    }
}
