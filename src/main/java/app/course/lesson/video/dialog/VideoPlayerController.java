package app.course.lesson.video.dialog;

import android.content.Context;
import android.view.View;

import b.d.a.a.n2.g0;
import b.d.a.a.r0;
import b.d.a.a.v1;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import functional.r_2;

/**
 * Owns the player, binds it to the view, and holds state shared with the observers and dispatcher:
 * resume point and seek permission.
 */
public final class VideoPlayerController {
    public final Context context;
    public final d.y.b.l_2<Boolean, r_2> fullScreenListener;
    public final d.f playerLazy;
    public final StyledPlayerView playerView;
    public PlaybackListener listener;

    public boolean ready;

    /**
     * Only a value above 0 triggers a seek when VideoSourceObserver loads a new source.
     */
    public long resumePosition;

    public int resumeWindowIndex;
    public boolean seekingEnabled = true;
    public boolean active = true;
    public final DefaultTrackSelector trackSelector;

    public static interface PlaybackListener {
        void onPlaybackError(r0 videoPlayerError);

        void onVideoComplete();

        void onVideoSourceReady();
    }

    public VideoPlayerController(Context context,
                                 StyledPlayerView videoPlayer,
                                 d.y.b.l_2<? super Boolean, r_2> onFullScreenModeChanged) {
        this.context = context;
        this.playerView = videoPlayer;
        this.fullScreenListener = (d.y.b.l_2<Boolean, r_2>) onFullScreenModeChanged;
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(context);
        this.trackSelector = defaultTrackSelector;
        // The track selector is assigned first because PlayerFactory reads it. getPlayer() on the
        // next line creates the player right away.
        this.playerLazy = b.d.a.c.b.b_2.o4(this.new PlayerFactory());
        v1 player = getPlayer();
        videoPlayer.setPlayer(player);
        player.g(true);
        player.j(new PlayerEventListener(this));
        videoPlayer.setShowNextButton(false);
        videoPlayer.setShowPreviousButton(false);
        videoPlayer.setShowShuffleButton(false);
        videoPlayer.setShowBuffering(1);

        View videoSurfaceView = videoPlayer.getVideoSurfaceView();

        // Sensor rotation is enabled only when the surface view is of this type. Other surface
        // views are left as they are.
        b.d.a.a.q2.y.k_2 rotatingSurfaceView = videoSurfaceView instanceof b.d.a.a.q2.y.k_2
                ? (b.d.a.a.q2.y.k_2) videoSurfaceView : null;
        if (rotatingSurfaceView != null) {
            rotatingSurfaceView.setUseSensorRotation(true);
        }
        videoPlayer.setControllerOnFullScreenModeChangedListener(new PlayerHolder(this));
        // Every seek from the view's controls passes through the dispatcher, which honours
        // seekingEnabled.
        videoPlayer.setControlDispatcher(new PlayerControlDispatcher(this));
    }

    /**
     * Builds the player with this controller's track selector.
     */
    public class PlayerFactory extends d.y.c.l_2 implements d.y.b.a {
        public PlayerFactory() {
            super(0);
        }

        @Override
        public Object r() {
            final v1.b_2 builder = new v1.b_2(VideoPlayerController.this.context);
            VideoPlayerController videoPlayerController = VideoPlayerController.this;
            DefaultTrackSelector trackSelector = videoPlayerController.trackSelector;

            g0.n(!builder.q);
            builder.d = trackSelector;
            g0.n(!builder.q);
            builder.q = true;

            v1 exoPlayer = new v1(builder);

            return exoPlayer;
        }
    }

    public final v1 getPlayer() {
        Object value = this.playerLazy.getValue();

        return ((v1) value);
    }
}
