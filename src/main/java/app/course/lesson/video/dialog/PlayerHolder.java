package app.course.lesson.video.dialog;

import b.d.a.a.n2.j0;

/**
 * Set as the player view's full-screen mode listener; keeps the controller it reports to.
 */
public final class PlayerHolder implements j0.d_2 {
    public final VideoPlayerController controller;

    public PlayerHolder(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }
}
