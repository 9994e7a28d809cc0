/*
 * Turns each observed video resource into a prepared media source on the lesson's player. It logs
 * the resource and installs a fresh playback listener bound to that resource. It then builds an
 * HTTP factory with a user agent, timeouts and an optional bearer header, and layers the
 * fragment's video cache over it. The resulting media item carries the video URI and one WebVTT
 * subtitle track per language pair. That item replaces the player's playlist, the player is
 * prepared, and a saved resume position is sought to if one exists.
 */
package app.course.lesson.video.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.Observer;

import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.lesson.VideoResource;
import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public final class VideoSourceObserver implements Observer {
    public final VideoLessonFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        VideoLessonFragment fragment = this.fragment;
        VideoResource resource = (VideoResource) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("videoSource observed as [");
        sb.append(resource == null ? null : resource.getSourceUri());
        sb.append(", ");
        sb.append(resource == null ? null : resource.getSubtitleUris());
        sb.append(", ");
        CourseLessonDetail lessonDetail = (CourseLessonDetail) fragment.getViewModel().getCourseLessonDetail().getValue();
        sb.append(lessonDetail == null ? null : Boolean.valueOf(lessonDetail.isSeekingDisabled()));
        sb.append(']');
        Timber.d(sb.toString());

        // Creating a new listener on each emission keeps error callbacks pointed at the current
        // resource's URI.
        VideoLessonListener listener = new VideoLessonListener(fragment, resource);
        fragment.getPlaybackController().listener = listener;
        VideoPlayerController controller = fragment.getPlaybackController();
        String authToken = resource.getAuthToken();
        Map map;
        // A token such as abc becomes the header Authorization: Bearer abc; without a token,
        // requests carry no extra headers.
        if (authToken == null) {
            map = null;
        } else {
            map = MapsKt.mapOf(new Pair<>("Authorization", "Bearer " + authToken));
        }

        if (map == null) {
            map = MapsKt.emptyMap();
        }

        Context context = fragment.requireContext();

        SimpleCache cache = fragment.getVideoCache();

        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        // Stays ? if the package lookup fails, so the user agent is still well formed.
        String versionName = "?";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // keep the placeholder version
        }
        String release = Build.VERSION.RELEASE;
        // With versionName 1.2 and release 11, the middle reads /1.2 (Linux;Android 11), followed
        // by the player library tag.
        httpFactory.setUserAgent("com.example.app" + "/" + versionName + " (Linux;Android " + release + ") " + "ExoPlayerLib/2.14.1");

        // Connecting and reading each give up after eight seconds.
        httpFactory.setConnectTimeoutMs(8000);
        httpFactory.setReadTimeoutMs(8000);
        httpFactory.setAllowCrossProtocolRedirects(true);

        DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(context, null, httpFactory);

        // The header map is set after the upstream factory is built, yet it still applies: the
        // same HTTP factory object is shared, and it creates the data sources later.
        httpFactory.setDefaultRequestProperties(map);
        // Reads go through the fragment's cache first and fall back to the HTTP-backed upstream
        // factory on a miss.
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
        cacheFactory.setCache(cache);
        cacheFactory.setUpstreamDataSourceFactory(upstreamFactory);

        DataSourceFactoryWrapper dataSourceFactory = new DataSourceFactoryWrapper(cacheFactory, null);
        Uri sourceUri = resource.getSourceUri();
        Iterable subtitleUris = resource.getSubtitleUris();

        Timber.d("Loading video: " + sourceUri + " [subtitles: " + subtitleUris + "]");
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, new DefaultExtractorsFactory());
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(sourceUri);

        // Pre-sized to the subtitle count when the input is a collection, and to ten otherwise.
        ArrayList<MediaItem.Subtitle> subtitleList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subtitleUris, 10));
        int index = 0;
        for (Object item : subtitleUris) {
            int nextIndex = index + 1;
            // The counter only guards against an index overflow past Integer.MAX_VALUE items, as
            // Kotlin indexed loops do.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each item must be a Pair of a language tag and a subtitle URI.
            Pair pair = (Pair) item;
            String language = (String) pair.getFirst();
            Uri uri = (Uri) pair.getSecond();
            subtitleList.add(new MediaItem.Subtitle(uri, "text/vtt", null, 0, 128, language));
            index = nextIndex;
        }
        itemBuilder.setSubtitles(subtitleList);

        MediaSource mediaSource = mediaSourceFactory.createMediaSource(itemBuilder.build());
        SimpleExoPlayer player = controller.getPlayer();
        // replace the player's playlist with the single new media source
        // (the current window index and position are kept)
        player.setMediaSource(mediaSource, false);
        player.prepare();

        long resumePosition = controller.resumePosition;
        // A zero position, the default before any state is restored, skips the seek.
        if (resumePosition > 0L) {
            player.seekTo(controller.resumeWindowIndex, resumePosition);
        }
    }

    public VideoSourceObserver(VideoLessonFragment fragment) {
        this.fragment = fragment;
    }
}
