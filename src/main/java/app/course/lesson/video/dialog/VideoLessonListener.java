/*
 * Reacts to playback events for one video resource on behalf of the lesson fragment. A playback
 * error hands the resource's URI to another app and flags playback as released. Reaching the end
 * asks the view model to mark the attempt complete, and readiness is only logged.
 */
package app.course.lesson.video.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.beltezo.app.domain.type.lesson.VideoResource;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import java.util.Objects;
import timber.log.Timber;

public final class VideoLessonListener implements VideoPlayerController.PlaybackListener {
    public final VideoLessonFragment fragment;
    public final VideoResource resource;

    public VideoLessonListener(VideoLessonFragment videoLessonFragment,
                               VideoResource videoResource) {
        this.fragment = videoLessonFragment;
        this.resource = videoResource;
    }

    @Override
    public void onPlaybackError(ExoPlaybackException error) {

        VideoLessonFragment fragment = this.fragment;


        // The URI comes from the resource this listener was built with, so each video source needs
        // its own listener.
        Uri sourceUri = this.resource.getSourceUri();


        Objects.requireNonNull(fragment);
        try {
            // If no installed app handles the view intent, the exception goes to the view model as
            // an error instead of propagating.
            fragment.startActivity(new Intent("android.intent.action.VIEW", sourceUri));
        } catch (ActivityNotFoundException exception) {
            fragment.getViewModel().emitError(exception);
        }
        // Set whether or not an external app opened.
        fragment.playbackReleased.set(true);
    }

    @Override
    public void onVideoComplete() {
        Timber.d("onVideoComplete");
        VideoLessonFragment fragment = this.fragment;
        // Reaching the end marks the attempt from the launch ids as complete.
        fragment.getViewModel().markComplete(fragment.getLaunchIds().getAttemptId());
    }

    @Override
    public void onVideoSourceReady() {
        Timber.d("onVideoSourceReady");
    }
}
