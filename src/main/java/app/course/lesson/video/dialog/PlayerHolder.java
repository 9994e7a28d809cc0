/*
 * Relays full-screen toggles from the styled control view to the controller's fullScreenListener;
 * the controller registers this relay on its player view when it is constructed.
 */
package app.course.lesson.video.dialog;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class PlayerHolder implements StyledPlayerControlView.OnFullScreenModeChangedListener {
    public final VideoPlayerController controller;

    public PlayerHolder(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }

    @Override
    public void onFullScreenModeChanged(boolean isFullScreen) {
        this.controller.fullScreenListener.invoke(isFullScreen);
    }
}
