/*
 * Receives the details of an online SCORM lesson and reads the course id and the lesson detail id
 * from them on each change.
 */
package app.course.lesson.scorm.offline;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOnlineFragment;
import com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOnlineViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the course and lesson ids of the observed lesson.
 */
public final class ScormOnlineIdObserver implements Observer {

    public final ScormLessonOnlineFragment fragment;

    public ScormOnlineIdObserver(ScormLessonOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final ScormLessonOnlineFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        
            // The value must be LessonDetails; any other type throws ClassCastException here.
            ScormLessonOnlineViewModel.LessonDetails lesson = (ScormLessonOnlineViewModel.LessonDetails) value;
            String id = lesson.getCourseDetails().getId();
        // A null course id makes this check throw before the lesson detail id is read.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
            lesson.getLessonDetail().getId();
    }
}
