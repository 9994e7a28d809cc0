package app.course.lesson.video.dialog;

import android.content.Context;

import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import j.s.f0;

/**
 * Applies lesson detail to the player: poster artwork and whether seeking is allowed.
 */
public final class PosterObserver implements f0 {
    public final VideoLessonFragment fragment;

    @Override
    public final void d(Object obj) {
        VideoLessonFragment fragment = this.fragment;
        CourseLessonDetail detail = (CourseLessonDetail) obj;

        VideoPlayerController playbackController = fragment.getPlaybackController();

        String posterUrl = detail.getPosterUrl();
        // An empty URL counts as no poster, so no image request is made.
        if (posterUrl.length() == 0) {
            posterUrl = null;
        }
        if (posterUrl != null) {
            Context context = fragment.z0();
            // load the poster image into the player's artwork
            l.r.i_2.a requestBuilder = new l.r.i_2.a(context);
            requestBuilder.c = posterUrl;
            // On success the loaded drawable becomes the player view's default artwork.
            requestBuilder.d_4 = new ArtworkTarget(playbackController);
            requestBuilder.G = null;
            requestBuilder.H = null;
            requestBuilder.I = null;
            l.r.i_2 request = requestBuilder.a();
            l.e imageLoader = fragment.imageLoader;
            imageLoader.a(request);
        }

        // The flag is stored before the buttons change. PlayerControlDispatcher reads it to refuse
        // seeks, so hiding the buttons is not the only barrier.
        boolean seekingEnabled = playbackController.seekingEnabled = !detail.isSeekingDisabled();
        playbackController.playerView.setShowRewindButton(seekingEnabled);
        playbackController.playerView.setShowFastForwardButton(playbackController.seekingEnabled);
    }

    public PosterObserver(VideoLessonFragment fragment) {
        this.fragment = fragment;
    }
}
