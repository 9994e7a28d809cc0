/*
 * Gates seeks from the player's controls on the controller's seekingEnabled flag, leaving every
 * other control action to ExoPlayer's default dispatcher.
 */
package app.course.lesson.video.dialog;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

public final class PlayerControlDispatcher extends DefaultControlDispatcher {
    public final VideoPlayerController controller;

    public PlayerControlDispatcher(VideoPlayerController videoPlayerController) {
        this.controller = videoPlayerController;
    }

    @Override
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
        // Returns true only when the seek was passed to the player; with seeking off, the request
        // is dropped and false is returned.
        boolean obj = true;
        if (this.controller.seekingEnabled) {
            player.seekTo(windowIndex, positionMs);
        } else {
            obj = false;
        }
        return obj;
    }
}
