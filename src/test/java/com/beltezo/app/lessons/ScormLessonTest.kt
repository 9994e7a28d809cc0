package com.beltezo.app.lessons

import android.net.Uri
import android.webkit.WebView
import app.course.lesson.scorm.offline.ScormJsBridge
import com.beltezo.app.TestLms
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 4 and 5: SCORM lessons in the LMS's player and from the downloaded package. */
@RunWith(RobolectricTestRunner::class)
class ScormLessonTest {

    private fun webView(launch: LessonLaunch): WebView = launch.fragment.requireView().findViewById<WebView>(R.id.webView)!!

    @Test
    fun onlineScormOpensThePlayerAndLeavesOnItsExitPage() {
        val launch = LessonLaunch("l-scorm", R.id.action_show_scorm_lesson_online)
        val web = webView(launch)
        assertTrue(launch.idleUntil { shadowOf(web).lastLoadedUrl != null })
        val player = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("https://${TestLms.HOST}/learn/courseplayer", player.buildUpon().clearQuery().build().toString())
        assertEquals("l-scorm", player.getQueryParameter("lessonId"))
        shadowOf(web).webViewClient.onPageFinished(web, player.getQueryParameter("returnUrl"))
        assertTrue(launch.idleUntil { launch.activity.navController.currentDestination?.id != R.id.scorm_lesson_online })
    }

    @Test
    fun offlineScormRunsFromItsFilesAndStoresWhatItCommits() {
        val launch = LessonLaunch("l-scorm", R.id.action_show_scorm_lesson_offline, offline = true)
        val web = webView(launch)
        assertTrue(launch.idleUntil { shadowOf(web).lastLoadedUrl != null })
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.matches(Regex("file://.*/l-scorm/index.html")))
        val bridge = shadowOf(web).getJavascriptInterface("App") as ScormJsBridge
        assertTrue(bridge.cmiData.contains("\"username\":\"ada\""))
        assertTrue(launch.idleUntil { launch.queuedCalls().any { it.url.contains("scorm/initialize") } })
        bridge.commit("""{"completion_status":"completed","success_status":"passed","location":"page-3"}""")
        assertTrue(launch.idleUntil { launch.queuedCalls().any { it.url.endsWith("scorm/commit") && it.body.contains("page-3") } })
        assertEquals("Complete", launch.storedLesson().status)
        assertTrue(runBlocking(Dispatchers.IO) { launch.component.appDatabase().getBookmarkDao().findByLessonId("l-scorm") }.progressApiData.contains("page-3"))
        bridge.terminate()
        assertTrue(launch.idleUntil { launch.activity.navController.currentDestination?.id != R.id.scorm_lesson_offline })
    }
}
