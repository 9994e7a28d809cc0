package app.course.lesson.video.dialog;

import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import functional.r_2;

/**
 * Function adapter bound to the fragment's toggleFullScreen(boolean). true shows the full-screen
 * dialog and false dismisses it.
 */
public final class ToggleFullScreenAdapter extends d.y.c.i_2 implements d.y.b.l_2 {
    public ToggleFullScreenAdapter(VideoLessonFragment fragment) {
        super(1, fragment, VideoLessonFragment.class, "toggleFullScreen", "toggleFullScreen(Z)V", 0);
    }

    @Override
    public Object e(Object p1) {
        boolean p12 = ((Boolean) p1).booleanValue();
        VideoLessonFragment fragment = (VideoLessonFragment) this.j_3;
        if (p12) {
            ((FullscreenVideoDialog) fragment.eventHelper.getValue()).show();
        } else {
            ((FullscreenVideoDialog) fragment.eventHelper.getValue()).dismiss();
        }
        return r_2.a;
    }
}
