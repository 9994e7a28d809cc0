/*
 * Turns ExoPlayer state and error callbacks into screen-wake changes and calls on the controller's
 * playback listener. Each state change is logged by name. The state then decides whether the
 * screen stays on, and whether the listener hears that the source is ready or that the video has
 * finished. Errors are logged and forwarded unchanged.
 */
package app.course.lesson.video.dialog;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import timber.log.Timber;

public final class PlayerEventListener implements Player.EventListener {
    public final VideoPlayerController controller;

    public PlayerEventListener(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        StringBuilder builder = new StringBuilder("onPlayerStateChanged(playOnResume=");
        builder.append(playWhenReady);
        builder.append(", playbackState=");
        VideoPlayerController playerController = this.controller;
        String stringBuilder;
        if (playbackState == 3) {
            stringBuilder = "STATE_READY";
        } else if (playbackState == 2) {
            stringBuilder = "STATE_BUFFERING";
        } else if (playbackState == 1) {
            stringBuilder = "STATE_IDLE";
        } else if (playbackState != 4) {
            stringBuilder = "STATE_UNKNOWN";
        } else {
            stringBuilder = "STATE_ENDED";
        }
        builder.append(stringBuilder);
        builder.append(']');
        Timber.d(builder.toString());
        // Idle and ended clear keep-screen-on; ready, buffering and any unknown code keep the
        // screen on exactly while playWhenReady is true.
        if (playbackState != 1) {
            if (playbackState != 3) {
                if (playbackState != 4) {
                    playerController.playerView.setKeepScreenOn(playWhenReady);
                } else {
                    playerController.playerView.setKeepScreenOn(false);
                    // The listener is null until a video source has been observed, so state
                    // changes before then are only logged.
                    if (playerController.listener != null) {
                        playerController.listener.onVideoComplete();
                    }
                }
            } else {
                playerController.playerView.setKeepScreenOn(playWhenReady);
                if (playerController.listener != null) {
                    playerController.listener.onVideoSourceReady();
                }
            }
        } else {
            playerController.playerView.setKeepScreenOn(false);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        String errorException = error.getMessage();
        StringBuilder builder = new StringBuilder("onPlayerError(");
        builder.append(errorException);
        Timber.e(builder.toString());
        // Same null guard as for state changes: errors that arrive before a listener is set are
        // logged only.
        if (this.controller.listener != null) {
            this.controller.listener.onPlaybackError(error);
        }
    }
}
