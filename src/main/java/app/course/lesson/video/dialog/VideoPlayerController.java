/*
 * Owns one ExoPlayer instance and its styled view for a lesson screen, and holds the playback
 * state that other classes share. The constructor builds the player through a lazy factory and
 * attaches it to the view, set to play as soon as it is ready. It hides the next, previous and
 * shuffle buttons, then registers the event listener, the full-screen relay and the seek-gating
 * dispatcher, each of which calls back into this object. The listener, the seekingEnabled flag and
 * the resume position are public fields that observers write and those callbacks read.
 */
package app.course.lesson.video.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayerController {
    public final Context context;
    public final Function1<Boolean, Unit> fullScreenListener;
    public final Lazy playerLazy;
    public final StyledPlayerView playerView;
    /**
     * Set by the video source observer and null until then, so callers check it before use.
     */
    public PlaybackListener listener;

    public boolean ready;

    /**
     * Zero means there is nothing to restore; a positive value is sought to after the next source
     * is prepared.
     */
    public long resumePosition;

    public int resumeWindowIndex;
    /**
     * Written from each lesson detail and read by the control dispatcher; seeks are allowed until
     * a detail says otherwise.
     */
    public boolean seekingEnabled = true;
    public boolean active = true;
    public final DefaultTrackSelector trackSelector;

    public static interface PlaybackListener {
        void onPlaybackError(ExoPlaybackException videoPlayerError);

        void onVideoComplete();

        void onVideoSourceReady();
    }

    public VideoPlayerController(Context context,
                                 StyledPlayerView videoPlayer,
                                 Function1<? super Boolean, Unit> onFullScreenModeChanged) {
        this.context = context;
        this.playerView = videoPlayer;
        this.fullScreenListener = (Function1<Boolean, Unit>) onFullScreenModeChanged;
        // The track selector must be assigned before the player is first read, because the lazy
        // factory builds the player with it.
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(context);
        this.trackSelector = defaultTrackSelector;
        this.playerLazy = LazyKt.lazy(this.new PlayerFactory());
        // Reading the player here resolves the lazy value at once, so the player is created during
        // construction rather than on some later first use.
        SimpleExoPlayer player = getPlayer();
        videoPlayer.setPlayer(player);
        player.setPlayWhenReady(true);
        player.addListener(new PlayerEventListener(this));
        videoPlayer.setShowNextButton(false);
        videoPlayer.setShowPreviousButton(false);
        videoPlayer.setShowShuffleButton(false);
        videoPlayer.setShowBuffering(1);

        View videoSurfaceView = videoPlayer.getVideoSurfaceView();

        // Only a spherical surface takes sensor rotation; any other surface is left as it is.
        SphericalGLSurfaceView rotatingSurfaceView = videoSurfaceView instanceof SphericalGLSurfaceView
                ? (SphericalGLSurfaceView) videoSurfaceView : null;
        if (rotatingSurfaceView != null) {
            rotatingSurfaceView.setUseSensorRotation(true);
        }
        videoPlayer.setControllerOnFullScreenModeChangedListener(new PlayerHolder(this));
        videoPlayer.setControlDispatcher(new PlayerControlDispatcher(this));
    }

    public class PlayerFactory extends Lambda implements Function0 {
        public PlayerFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            VideoPlayerController videoPlayerController = VideoPlayerController.this;
            DefaultTrackSelector trackSelector = videoPlayerController.trackSelector;

            SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(videoPlayerController.context).setTrackSelector(trackSelector).build();

            return exoPlayer;
        }
    }

    /**
     * The view that holds the player's controls.
     */
    public final View getRootView() {
        return this.playerView;
    }

    public final void pause() {
        getPlayer().setPlayWhenReady(false);
    }

    public final void resume() {
        getPlayer().setPlayWhenReady(true);
    }

    /**
     * Keeps the playback position, so a recreated screen seeks back to it once its source is set.
     */
    public final void saveResumeState(Bundle outState) {
        outState.putInt("resumeWindowIndex", getPlayer().getCurrentWindowIndex());
        outState.putLong("resumePosition", getPlayer().getCurrentPosition());
    }

    public final void restoreResumeState(Bundle savedState) {
        // Missing keys read as 0, which the source observer treats as no position to seek to.
        this.resumeWindowIndex = savedState.getInt("resumeWindowIndex");
        this.resumePosition = savedState.getLong("resumePosition");
    }

    public final SimpleExoPlayer getPlayer() {
        Object value = this.playerLazy.getValue();

        return ((SimpleExoPlayer) value);
    }
}
