/*
 * Tests SCORM lessons both online and offline. Online, the lesson loads the LMS course player, and
 * a finished page load at the player's returnUrl leaves the screen. Offline, the lesson loads
 * index.html from the lesson's files. The ScormJsBridge registered as "App" gives the page the
 * learner's cmi data. Each commit is stored as the lesson bookmark and queued for sync. The test
 * also builds fresh progress data for a new attempt, then terminates the lesson and syncs so the
 * LMS ends up holding the last commit.
 */
package com.beltezo.app.lessons

import android.net.Uri
import android.webkit.WebView
import app.course.lesson.scorm.offline.ScormJsBridge
import app.course.offline.db.RoomEnrollmentStore
import app.domain.offline.sync.GetScormLessonProgressApiData
import com.beltezo.app.TestLms
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** SCORM lessons in the LMS's player and from the downloaded package. */
@RunWith(RobolectricTestRunner::class)
class ScormLessonTest {

    private fun webView(launch: LessonLaunch): WebView = launch.fragment.requireView().findViewById<WebView>(R.id.webView)!!

    @Test
    fun onlineScormOpensThePlayerAndLeavesOnItsExitPage() {
        val launch = LessonLaunch("l-scorm", R.id.action_show_scorm_lesson_online)
        val web = webView(launch)
        assertTrue(launch.idleUntil { shadowOf(web).lastLoadedUrl != null })
        val player = Uri.parse(shadowOf(web).lastLoadedUrl)
        // The query is stripped so only the player's address is compared.
        assertEquals("https://${TestLms.HOST}/learn/courseplayer", player.buildUpon().clearQuery().build().toString())
        assertEquals("l-scorm", player.getQueryParameter("lessonId"))
        // Reporting the returnUrl as loaded is what makes the fragment leave the lesson.
        shadowOf(web).webViewClient.onPageFinished(web, player.getQueryParameter("returnUrl"))
        assertTrue(launch.idleUntil { launch.activity.navController.currentDestination?.id != R.id.scorm_lesson_online })
    }

    /** From the chapter row of the downloaded course: commits made in quick succession are stored in their order, and the last one reaches the LMS with the course sync. */
    @Test
    fun offlineScormRunsFromItsFilesAndStoresAndSyncsWhatItCommits() {
        // With no action, the lesson is opened from the downloaded course's chapter row, and the
        // start destination is checked.
        val launch = LessonLaunch("l-scorm", null, offline = true)
        assertEquals(R.id.scorm_lesson_offline, launch.activity.navController.currentDestination?.id)
        val web = webView(launch)
        assertTrue(launch.idleUntil { shadowOf(web).lastLoadedUrl != null })
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.matches(Regex("file://.*/l-scorm/index.html")))
        val bridge = shadowOf(web).getJavascriptInterface("App") as ScormJsBridge
        // The cmi data handed to the page includes the learner's username.
        assertTrue(bridge.cmiData.contains("\"username\":\"ada\""))
        // Opening the lesson queues a scorm/initialize call.
        assertTrue(launch.idleUntil { launch.queuedCalls().any { it.url.contains("scorm/initialize") } })
        // The page's script calls the bridge on the web view's own thread.
        thread {
            bridge.commit("""{"completion_status":"incomplete","location":"page-1"}""")
            bridge.commit("""{"completion_status":"completed","success_status":"passed","location":"page-5"}""")
        }.join()
        // The bookmark holds the data of the later commit.
        assertEquals(true, runBlocking(Dispatchers.IO) { launch.component.appDatabase().getBookmarkDao().findByLessonId("l-scorm") }?.progressApiData?.contains("page-5"))
        assertEquals("Complete", launch.storedLesson().status)
        // Both commits are queued in commit order; each body is reduced to its page-N location.
        assertEquals(listOf("page-1", "page-5"), launch.queuedCalls().filter { it.url.endsWith("scorm/commit") }.map { Regex("page-\\d").find(it.body)!!.value })
        // A new attempt, were the lesson assessed with a limit of attempts, starts without the passed result.
        val details = runBlocking(Dispatchers.IO) { launch.component.createContentService().loadCourseDetailsFromDb(launch.courseId)!! }
        // Every lesson's enrollment gets a limit of three attempts.
        val limited = details.copy(chapters = details.chapters.map { chapter -> chapter.copy(lessons = chapter.lessons.map { it.copy(enrollment = it.enrollment.copy(maxAttempts = 3)) }) })
        val progress = runBlocking(Dispatchers.IO) {
            // The progress is built for the assessed lesson under the new attempt id "a-next".
            GetScormLessonProgressApiData(launch.component.userProfileRepository(), RoomEnrollmentStore(launch.component.appDatabase()))(limited, launch.detail.copy(hasAssessment = true), "a-next")
        }
        // The passed result of the earlier attempt is not carried into the new one.
        assertEquals(listOf("not attempted", "unknown"), JSONObject(progress).run { listOf(getString("completion_status"), getString("success_status")) })
        bridge.terminate()
        assertTrue(launch.idleUntil { launch.activity.navController.currentDestination?.id != R.id.scorm_lesson_offline })
        // The sync must report success before the LMS's attempt is read.
        assertTrue(launch.sync())
        // The LMS holds the location of the last commit, page-5.
        assertEquals("page-5", (TestLms.get().attempt(launch.detail.attemptId)!!["cmi"] as Map<*, *>)["location"])
    }
}
