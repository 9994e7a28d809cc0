package com.beltezo.app.lessons

import android.webkit.WebView
import app.course.offline.web.WebBridge
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 8: an assessment of a downloaded course, in the app's assessment page. */
@RunWith(RobolectricTestRunner::class)
class AssessmentOfflineLessonTest {

    @Test
    fun assessmentShowsTheStoredQuestionsAndGradesTheAnswersOnTheDevice() {
        val launch = LessonLaunch("l-exam", R.id.action_show_assessment_lesson_offline, offline = true)
        val web: WebView = launch.fragment.requireView().findViewById<WebView>(R.id.webView)!!
        assertTrue(launch.idleUntil { shadowOf(web).lastLoadedUrl != null })
        val page = shadowOf(web).lastLoadedUrl
        assertEquals("file:///android_asset/assessment/index.html", page)
        val html = launch.activity.assets.open("assessment/index.html").reader().readText()
        assertTrue(listOf("my-exams", "attempts", "submit-response", "submit").all { html.contains(it) })
        val bridge = shadowOf(web).getJavascriptInterface("offlineInterceptor") as WebBridge
        // The page's requests, relative to the page, as its script sends them.
        fun send(path: String, body: String? = null): String {
            val url = page.substringBeforeLast("/") + "/" + path
            body?.let { bridge.interceptSend("POST", url, it) }
            return runBlocking(Dispatchers.IO) { shadowOf(web).webViewClient.shouldInterceptRequest(web, webRequest(url, if (body == null) "GET" else "POST")) }.text()
        }
        assertTrue(send("api/my-exams/current").contains("Three questions"))
        val questions = send("api/my-exams/current/attempts/current")
        assertTrue(questions, questions.contains("Which sign means a fire exit?") && questions.contains("A green running figure"))
        assertTrue(send("api/submit-response", """{"questionId":"q-exam-1","responses":["o-exam-1a"]}""").contains("\"IsAnswered\":true"))
        assertTrue(send("api/submit", "{}").contains("Score"))
        assertTrue(launch.idleUntil { launch.storedLesson().status == "PendingOffline" })
        assertTrue(launch.queuedCalls().any { it.url.contains("submit") })
        assertTrue(launch.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
    }
}
