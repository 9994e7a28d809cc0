package com.beltezo.app.lessons

import android.webkit.WebView
import app.course.offline.web.WebBridge
import app.data.offline.HttpMethod
import com.beltezo.app.TestLms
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
import org.robolectric.shadows.ShadowDialog

/** Assessments and surveys of a downloaded course, in the app's assessment pages. */
@RunWith(RobolectricTestRunner::class)
class AssessmentOfflineLessonTest {

    private class Page(val launch: LessonLaunch) {
        val web: WebView = launch.fragment.requireView().findViewById<WebView>(R.id.webView)!!
        val url: String = launch.let { it.idleUntil { shadowOf(web).lastLoadedUrl != null }; shadowOf(web).lastLoadedUrl }
        val bridge = shadowOf(web).getJavascriptInterface("offlineInterceptor") as WebBridge

        init {
            val script = launch.activity.assets.open("assessment/assessment.js").reader().readText()
            assertTrue(listOf("api/my-exams/current", "/attempts/current", "api/submit-response", "api/submit'").all { script.contains(it) })
        }

        /** A request of the page, relative to it and on a thread of the web view's, its body handed over as the page's script does. */
        fun send(path: String, body: String? = null): String {
            val request = url.substringBeforeLast("/") + "/" + path
            body?.let { bridge.interceptSend("POST", request, it) }
            return runBlocking(Dispatchers.IO) { shadowOf(web).webViewClient.shouldInterceptRequest(web, webRequest(request, if (body == null) "GET" else "POST")) }.text()
        }
    }

    @Test
    fun assessmentShowsTheStoredQuestionsAndGradesTheAnswersOnTheDevice() {
        val page = Page(LessonLaunch("l-exam", R.id.action_show_assessment_lesson_offline, offline = true))
        assertEquals("file:///android_asset/assessment/index.html", page.url)
        assertTrue(page.send("api/my-exams/current").contains("Three questions"))
        val questions = page.send("api/my-exams/current/attempts/current")
        assertTrue(questions, questions.contains("Which sign means a fire exit?") && questions.contains("A green running figure"))
        assertTrue(page.send("api/submit-response", """{"questionId":"q-exam-1","responses":["o-exam-1a"]}""").contains("\"IsAnswered\":true"))
        assertTrue(page.send("api/submit", "{}").contains("Score"))
        assertTrue(page.launch.idleUntil { page.launch.storedLesson().status == "PendingOffline" })
        assertTrue(page.launch.queuedCalls().any { it.url.contains("submit") })
        assertTrue(page.launch.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    /** From the chapter row of the downloaded course; the answers and the submit reach the LMS with the course sync, and so do the calls queued after them. */
    @Test
    fun surveyAnsweredOfflineReachesTheLmsWithTheCourseSync() {
        val page = Page(LessonLaunch("l-survey", null, offline = true))
        val launch = page.launch
        assertEquals("file:///android_asset/assessment/index_single_page.html", page.url)
        assertTrue(page.send("api/my-exams/current").contains("Tell us what you thought."))
        assertTrue(page.send("api/my-exams/current/attempts/current").contains("Would you recommend it?"))
        assertTrue(page.send("api/submit-response", """{"questionId":"q-survey-2","responses":["o-survey-2a"]}""").contains("\"IsAnswered\":true"))
        assertTrue(page.send("api/submit", "{}").contains("Thank you for your answers."))
        assertTrue(launch.queuedCalls().any { it.url.contains("submit") })
        // Back on the course, the learner watches the first chapter's video to its end, still offline.
        launch.activity.onBackPressedDispatcher.onBackPressed()
        launch.tapRow("l-video")
        assertTrue(launch.idleUntil { (launch.fragment as? VideoLessonFragment)?.playbackController?.listener != null })
        (launch.fragment as VideoLessonFragment).playbackController.listener!!.onVideoComplete()
        assertTrue(launch.idleUntil { launch.queuedCalls("l-video").any { it.type == HttpMethod.UPDATE_LESSON_ACTIVITY } })
        // The sync sends every queued call: the survey's attempt, its responses and its submit, then the video's.
        assertTrue(launch.sync())
        val attempt = TestLms.get().attempt(launch.detail.attemptId)!!
        assertEquals(true, attempt["submitted"])
        assertEquals(mapOf("q-survey-2" to listOf("o-survey-2a")), attempt["responses"])
        val lessons = runBlocking(Dispatchers.IO) { launch.component.createContentService().refreshCourseDetail("c-safety") }!!
        assertEquals(listOf("Complete", "Complete"), listOf("l-survey", "l-video").map { lessons.findLesson(it)!!.status })
    }
}
