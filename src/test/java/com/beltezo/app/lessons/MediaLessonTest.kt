/*
 * Three lesson kinds are started with LessonLaunch, and each test ends on completedOnLms. The
 * video test checks the player's media item, subtitles, poster and full-screen toggle, then fires
 * completion. The file tests either register a viewer activity for text/plain content URIs or make
 * activity checks strict, so that no viewer resolves. The first expects an ACTION_VIEW intent and
 * completion on resume; the second expects a save to the public Downloads collection and a
 * notification.
 */
package com.beltezo.app.lessons

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import android.provider.MediaStore
import android.view.View
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment
import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Video lessons in the app's player, file lessons in another app. */
@RunWith(RobolectricTestRunner::class)
class MediaLessonTest {

    /**
     * Refreshes the course from the LMS rather than reading the stored copy, so the status is the
     * server's. Gives false after idleUntil's default ten seconds.
     */
    private fun completedOnLms(launch: LessonLaunch) = launch.idleUntil {
        runBlocking(Dispatchers.IO) { launch.component.createContentService().refreshCourseDetail(launch.courseId) }!!
            .findLesson(launch.lessonId)!!.status == "Complete"
    }

    @Test
    fun videoPlaysWithPosterAndSubtitlesGoesFullScreenAndCompletes() {
        val launch = LessonLaunch("l-video", R.id.action_show_video_lesson)
        val fragment = launch.fragment as VideoLessonFragment
        val player = fragment.playbackController.player
        // The media item is set after the fragment appears, so its properties are read only once
        // it exists.
        assertTrue(launch.idleUntil { player.currentMediaItem != null })
        val media = player.currentMediaItem!!.playbackProperties!!
        assertTrue(media.uri.toString(), media.uri.toString().endsWith("protective-equipment.mp4"))
        assertTrue(media.subtitles.any { it.label == "en" && it.uri.toString().endsWith("protective-equipment.en.vtt") })
        assertTrue(launch.idleUntil { fragment.playerView.defaultArtwork != null })
        fragment.playerView.findViewById<View>(R.id.exo_fullscreen)!!.performClick()
        assertTrue(launch.idleUntil { fragment.eventHelper.isShowing })
        // The listener's completion callback is called directly in place of playing the video to
        // its end.
        fragment.playbackController.listener!!.onVideoComplete()
        assertTrue(completedOnLms(launch))
    }

    @Test
    fun fileLessonOpensInAnAppThatShowsItAndCompletesOnReturn() {
        val viewer = ComponentName("org.example.viewer", "org.example.viewer.ViewActivity")
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).run {
            addActivityIfNotPresent(viewer)
            // The filter lets a text/plain content URI resolve to this viewer, so the lesson can
            // hand its file to it.
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply { addDataType("text/plain"); addDataScheme("content") })
        }
        val launch = LessonLaunch("l-text", R.id.action_show_application_lesson)
        launch.idleUntil { shadowOf(launch.activity).peekNextStartedActivity() != null }
        val started = shadowOf(launch.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("text/plain", started.type)
        assertEquals("content", started.data!!.scheme)
        assertEquals("1. Helmet", launch.activity.contentResolver.openInputStream(started.data!!)!!.reader().readLines().first())
        // Pausing and resuming the activity plays the learner's return from the viewer; completion
        // is checked afterwards.
        launch.controller.pause().resume()
        assertTrue(completedOnLms(launch))
    }

    @Test
    fun fileLessonWithoutAnAppToShowItIsDownloadedToPublicStorage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With strict checks, no activity resolves the lesson's view intent. The test then waits
        // for the fragment's action button instead of a started activity.
        shadowOf(app).checkActivities(true)
        val launch = LessonLaunch("l-image", R.id.action_show_application_lesson)
        val button = (launch.fragment as ApplicationLessonFragment).binding.actionButton
        assertTrue(launch.idleUntil { button.visibility == View.VISIBLE })
        button.performClick()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(launch.idleUntil { notifications.getNotification(20) != null })
        // single requires exactly one insert into the Downloads collection; its display name is
        // checked next.
        val saved = shadowOf(app.contentResolver).insertStatements.single { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI }
        assertEquals("site-map.svg", saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertTrue(completedOnLms(launch))
    }
}
