/*
 * Receives a Coil image load and, when it succeeds, shows the loaded drawable as the player view's
 * default artwork. The start and error callbacks do nothing, so a failed load leaves the view's
 * artwork settings as they were.
 */
package app.course.lesson.video.dialog;

import android.graphics.drawable.Drawable;

import coil.target.Target;

public final class ArtworkTarget implements Target {
    public final VideoPlayerController controller;

    public ArtworkTarget(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }

    @Override
    public void onError(Drawable error) {
    }

    @Override
    public void onSuccess(Drawable result) {
        VideoPlayerController playerController = this.controller;
        playerController.playerView.setUseArtwork(true);
        playerController.playerView.setDefaultArtwork(result);
    }

    @Override
    public void onStart(Drawable placeholder) {
    }
}
