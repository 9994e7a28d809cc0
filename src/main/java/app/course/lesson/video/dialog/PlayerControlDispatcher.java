package app.course.lesson.video.dialog;

import b.d.a.a.m0;
import b.d.a.a.m1;

public final class PlayerControlDispatcher extends m0 {
    public final VideoPlayerController controller;

    public PlayerControlDispatcher(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }

    @Override
    public boolean l(m1 player, int windowIndex, long positionMs) {
        boolean obj = true;
        if (this.controller.seekingEnabled) {
            player.l(windowIndex, positionMs);
        } else {
            obj = false;
        }
        return obj;
    }
}
