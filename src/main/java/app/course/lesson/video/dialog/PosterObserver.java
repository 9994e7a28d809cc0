/*
 * Applies each observed lesson detail to the player by starting a poster load for the artwork and
 * setting whether seeking is allowed. The poster load is queued on the fragment's image loader and
 * finishes later through an ArtworkTarget. The seeking flag takes effect at once, and the control
 * dispatcher reads it on every seek.
 */
package app.course.lesson.video.dialog;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import coil.ImageLoader;
import coil.request.ImageRequest;

public final class PosterObserver implements Observer {
    public final VideoLessonFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        VideoLessonFragment fragment = this.fragment;
        CourseLessonDetail detail = (CourseLessonDetail) obj;

        VideoPlayerController playbackController = fragment.getPlaybackController();

        String posterUrl = detail.getPosterUrl();
        // An empty URL is treated like no poster, so no image request is made.
        if (posterUrl.length() == 0) {
            posterUrl = null;
        }
        if (posterUrl != null) {
            Context context = fragment.requireContext();
            // load the poster image into the player's artwork
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
            requestBuilder.data(posterUrl);
            requestBuilder.target(new ArtworkTarget(playbackController));
            ImageRequest request = requestBuilder.build();
            ImageLoader imageLoader = fragment.imageLoader;
            imageLoader.enqueue(request);
        }

        // Rewind and fast-forward buttons are hidden whenever seeking is disabled, which matches
        // the dispatcher turning seeks away.
        boolean seekingEnabled = playbackController.seekingEnabled = !detail.isSeekingDisabled();
        playbackController.playerView.setShowRewindButton(seekingEnabled);
        playbackController.playerView.setShowFastForwardButton(playbackController.seekingEnabled);
    }

    public PosterObserver(VideoLessonFragment fragment) {
        this.fragment = fragment;
    }
}
