package app.course.lesson.video.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import b.d.a.a.b1;
import b.d.a.a.h1;
import b.d.a.a.j1;
import b.d.a.a.k0;
import b.d.a.a.k2.e0;
import b.d.a.a.k2.q0;
import b.d.a.a.k2.u;
import b.d.a.a.o1;
import b.d.a.a.o2.b0;
import b.d.a.a.o2.m0.r_2;
import b.d.a.a.o2.s_2;
import b.d.a.a.p2.i0;
import b.d.a.a.p2.q_2;
import b.d.a.a.t0;
import b.d.a.a.v0;
import b.d.a.a.v1;
import b.d.a.a.z0;

import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.lesson.VideoResource;
import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment;

import d.t.p_2;

import j.s.f0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

/**
 * Rebuilds playback from scratch each time a new video resource is observed. The player's playlist
 * becomes this single source.
 */
public final class VideoSourceObserver implements f0 {
    public final VideoLessonFragment fragment;

    @Override
    public final void d(Object obj) {
        VideoLessonFragment fragment = this.fragment;
        VideoResource resource = (VideoResource) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("videoSource observed as [");
        sb.append(resource == null ? null : resource.getSourceUri());
        sb.append(", ");
        sb.append(resource == null ? null : resource.getSubtitleUris());
        sb.append(", ");
        // The seeking flag is read here only for the log line. Seek buttons and seek gating are
        // applied in PosterObserver.
        CourseLessonDetail lessonDetail = (CourseLessonDetail) fragment.getViewModel().courseLessonDetail.d();
        sb.append(lessonDetail == null ? null : Boolean.valueOf(lessonDetail.isSeekingDisabled()));
        sb.append(']');
        Timber.d(sb.toString());

        VideoLessonListener listener = new VideoLessonListener(fragment, resource);
        fragment.getPlaybackController().listener = listener;
        VideoPlayerController controller = fragment.getPlaybackController();
        String authToken = resource.getAuthToken();
        Map map;
        // With a token, every request carries "Authorization: Bearer <token>". Without one, the
        // header map falls back to p_2.h.
        if (authToken == null) {
            map = null;
        } else {
            map = b.d.a.c.b.b_2.C4(new d.j_2<>("Authorization", "Bearer " + authToken));
        }

        if (map == null) {
            map = p_2.h;
        }

        Context context = fragment.z0();

        r_2 cache = (r_2) fragment.videoCache.getValue();

        s_2.b_2 httpFactory = new s_2.b_2();
        // "?" stays in the user agent if the package lookup fails.
        String versionName = "?";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // keep the placeholder version
        }
        String release = Build.VERSION.RELEASE;
        // Example user agent: "com.example.app/1.2 (Linux;Android 11) ExoPlayerLib/2.14.1".
        httpFactory.b = "com.example.app" + "/" + versionName + " (Linux;Android " + release + ") " + "ExoPlayerLib/2.14.1";

        httpFactory.c = 8000;
        httpFactory.d = 8000;
        httpFactory.e = true;

        b.d.a.a.o2.r_2 upstreamFactory = new b.d.a.a.o2.r_2(context, null, httpFactory);

        b0 defaultRequestProperties = httpFactory.a;
        // Replaces, under the object's own lock, all existing default headers with exactly the map
        // above. Clearing first means no header from an earlier resource is kept.
        synchronized (defaultRequestProperties) {
            defaultRequestProperties.b = null;
            defaultRequestProperties.a.clear();
            defaultRequestProperties.a.putAll(map);
        }
        // Reads go through the fragment's video cache, backed by the HTTP upstream factory built
        // above.
        b.d.a.a.o2.m0.e.c cacheFactory = new b.d.a.a.o2.m0.e.c();
        cacheFactory.a_4 = cache;
        cacheFactory.d = upstreamFactory;

        DataSourceFactoryWrapper dataSourceFactory = new DataSourceFactoryWrapper(cacheFactory, null);
        Uri sourceUri = resource.getSourceUri();
        Iterable subtitleUris = resource.getSubtitleUris();

        Timber.d("Loading video: " + sourceUri + " [subtitles: " + subtitleUris + "]");
        u mediaSourceFactory = new u(dataSourceFactory, new b.d.a.a.g2.e());
        b1.c itemBuilder = new b1.c();
        itemBuilder.b_5 = sourceUri;

        ArrayList<b1.h> subtitleList = new ArrayList<>(b.d.a.c.b.b_2.d0(subtitleUris, 10));
        int index = 0;
        // Each item is a (language, uri) pair. Every subtitle is declared as WebVTT, whatever the
        // file actually holds.
        for (Object item : subtitleUris) {
            int nextIndex = index + 1;
            if (index < 0) {
                d.t.h.V();
                throw null;
            }
            d.j_2 pair = (d.j_2) item;
            String language = (String) pair.h;
            Uri uri = (Uri) pair.i;
            subtitleList.add(new b1.h(uri, "text/vtt", null, 0, 128, language));
            index = nextIndex;
        }
        itemBuilder.c(subtitleList);

        e0 mediaSource = mediaSourceFactory.a(itemBuilder.a());
        v1 player = controller.getPlayer();
        player.c0();

        // replace the player's playlist with the single new media source
        t0 playerImpl = player.e;
        List taskCounting2 = Collections.singletonList(mediaSource);
        // Both values are read before the old items are removed below. They then position the new
        // timeline and are sent with the message to the internal player.
        int indexInParent = playerImpl.U();
        long contentPosition = playerImpl.S();
        playerImpl.u++;
        if (!playerImpl.l.isEmpty()) {
            playerImpl.a0(0, playerImpl.l.size());
        }

        ArrayList people = new ArrayList();
        int taskCounting3 = 0;
        while (true) {
            if (taskCounting3 < taskCounting2.size()) {
                h1.c person = new h1.c((e0) taskCounting2.get(taskCounting3), playerImpl.m);
                people.add(person);
                // Keeps l in step with the holders: one entry per new source, at the same index.
                playerImpl.l.add(taskCounting3 + 0, new t0.a(person.b, person.a.u));
                taskCounting3++;
            } else {
                break;
            }
        }
        q0 shuffleOrder = playerImpl.y = playerImpl.y.c(0, people.size());

        o1 timeline2 = new o1(playerImpl.l, shuffleOrder);

        if (!timeline2.q() && -1 >= timeline2.e) {
            throw new z0(timeline2, -1, -9223372036854775807L);
        }
        j1 playbackInfo = playerImpl.Y(playerImpl.B, timeline2, playerImpl.V(timeline2, indexInParent, contentPosition));
        int state = playbackInfo.f;
        // A start index of -1, or a state of 1, leaves the state unchanged. With a one-window
        // timeline (e = 1), index 0 gives state 2 and index 3 gives state 4.
        if (indexInParent != -1 && state != 1) {
            if (!timeline2.q() && indexInParent < timeline2.e) {
                state = 2;
            } else {
                state = 4;
            }
        }

        j1 updatedPlaybackInfo = playbackInfo.g(state);
        v0 internalPlayer = playerImpl.h;
        long contentPositionUs = k0.a(contentPosition);
        q0 currentShuffle = playerImpl.y;

        q_2 messageHandler = internalPlayer.n;

        v0.a message = new v0.a(people, currentShuffle, indexInParent, contentPositionUs, null);

        ((i0.b_2) ((i0) messageHandler).c(17, message)).b();
        // True only when the period id changed and the previous timeline was not empty.
        boolean playWhenReady = !playerImpl.B.c.a.equals(updatedPlaybackInfo.c.a) && !playerImpl.B.b_5.q();

        playerImpl.d0(updatedPlaybackInfo, 0, 1, false, playWhenReady, 4, playerImpl.T(updatedPlaybackInfo), -1);
        player.e();

        // A resume position of 0 or less means no seek. The new source then plays from where the
        // timeline places it.
        long resumePosition = controller.resumePosition;
        if (resumePosition > 0L) {
            player.l(controller.resumeWindowIndex, resumePosition);
        }
    }

    public VideoSourceObserver(VideoLessonFragment fragment) {
        this.fragment = fragment;
    }
}
