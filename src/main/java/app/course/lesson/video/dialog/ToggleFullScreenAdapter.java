/*
 * Adapts the fragment's toggleFullScreen(boolean) to a Kotlin one-argument function. True shows
 * the fragment's event helper, false dismisses it, and the call always returns Unit.
 */
package app.course.lesson.video.dialog;

import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ToggleFullScreenAdapter extends FunctionReferenceImpl implements Function1 {
    public ToggleFullScreenAdapter(VideoLessonFragment fragment) {
        super(1, fragment, VideoLessonFragment.class, "toggleFullScreen", "toggleFullScreen(Z)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a non-null Boolean; it is unboxed before choosing show or dismiss.
        boolean p12 = ((Boolean) p1).booleanValue();
        VideoLessonFragment fragment = (VideoLessonFragment) this.receiver;
        if (p12) {
            fragment.getEventHelper().show();
        } else {
            fragment.getEventHelper().dismiss();
        }
        return Unit.INSTANCE;
    }
}
