package app.course.lesson.video.dialog;

import android.graphics.drawable.Drawable;

/**
 * Image load target. Only n uses its drawable: it turns artwork on and sets it as the view's
 * default. h and o do nothing.
 */
public final class ArtworkTarget implements l.t.b_2 {
    public final VideoPlayerController controller;

    public ArtworkTarget(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }

    @Override
    public void h(Drawable error) {
    }

    @Override
    public void n(Drawable result) {
        VideoPlayerController playerController = this.controller;
        playerController.playerView.setUseArtwork(true);
        playerController.playerView.setDefaultArtwork(result);
    }

    @Override
    public void o(Drawable placeholder) {
    }
}
