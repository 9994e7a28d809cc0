/*
 * Tests that an AICC lesson and an xAPI lesson from a downloaded course are answered inside the
 * app rather than by the LMS. Each test opens a lesson through LessonLaunch and wraps it in Page.
 * Page waits for the web view's first load and takes the JavaScript interface registered as
 * "offlineInterceptor". Page.send replays a request from the page: it passes the body to that
 * interface first, then asks the web view client's shouldInterceptRequest for the response. Each
 * test then checks the lesson's stored status, the calls queued for sync, and that closing the
 * lesson leaves its screen.
 */
package com.beltezo.app.lessons

import android.net.Uri
import android.webkit.WebView
import app.course.offline.web.WebBridge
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

/** AICC and xAPI lessons of a downloaded course, answered on the device. */
@RunWith(RobolectricTestRunner::class)
class OfflinePackageLessonTest {

    /**
     * Properties initialise in declaration order, so web exists before start waits on it and
     * before bridge is read from it; building a Page blocks until the web view has loaded a URL.
     */
    private class Page(val launch: LessonLaunch) {
        val web: WebView = launch.fragment.requireView().findViewById<WebView>(R.id.webView)!!
        /**
         * The launch URL carries the query the AICC test reads (aicc_sid, aicc_url).
         */
        val start: Uri = Uri.parse(launch.let { it.idleUntil { shadowOf(web).lastLoadedUrl != null }; shadowOf(web).lastLoadedUrl })
        val bridge = shadowOf(web).getJavascriptInterface("offlineInterceptor") as WebBridge

        /** A request of the page (on a thread of the web view's), its body handed over as the page's script does. */
        fun send(url: String, method: String = "GET", body: String? = null) = runBlocking(Dispatchers.IO) {
            // The intercepted request has no body, so the body must reach the interceptor before
            // the request does.
            body?.let { bridge.interceptSend(method, url, it) }
            // The !! turns a request the client leaves uninterceptable into a test failure.
            shadowOf(web).webViewClient.shouldInterceptRequest(web, webRequest(url, method))!!
        }
    }

    @Test
    fun aiccLessonReadsAndSavesItsProgressOnTheDevice() {
        val page = Page(LessonLaunch("l-aicc", R.id.action_show_aicc_lesson_offline, offline = true))
        val sid = page.start.getQueryParameter("aicc_sid")!!
        val aicc = page.start.getQueryParameter("aicc_url")!!
        // The AICC session id is the attempt id of the lesson launch.
        assertEquals(page.launch.detail.attemptId, sid)
        // The start page is served with the override script injected.
        assertTrue(page.send(page.start.toString()).text().contains("offlineHttpOverride.js"))
        // AICC data in its grouped key=value form, URL-encoded to fit in the form body.
        val data = Uri.encode("[Core]\nLesson_Location=page-2\nLesson_Status=completed\n[Core_Lesson]\nstep=2")
        assertTrue(page.send(aicc, "POST", "command=PUTPARAM&session_id=$sid&aicc_data=$data").text().contains("error=0"))
        // GETPARAM answers with what the PUTPARAM before it stored.
        assertTrue(page.send(aicc, "POST", "command=GETPARAM&session_id=$sid").text().contains("Lesson_Location=page-2"))
        // A Lesson_Status of completed is stored as the lesson status "Complete".
        assertTrue(page.launch.idleUntil { page.launch.storedLesson().status == "Complete" })
        page.send(aicc, "POST", "command=EXITAU&session_id=$sid")
        assertTrue(page.launch.idleUntil { page.launch.activity.navController.currentDestination?.id != R.id.aicc_lesson_offline })
        val bodies = page.launch.queuedCalls().map { it.body }
        // The list of bodies is the failure message, so a missing call shows what was queued
        // instead.
        assertTrue(bodies.toString(), bodies.any { it.contains("command=PUTPARAM") } && bodies.any { it.endsWith("command=EXITAU") })
    }

    @Test
    fun xapiLessonKeepsStatementsAndStateOnTheDevice() {
        val page = Page(LessonLaunch("l-xapi", R.id.action_show_xapi_offline_lesson, offline = true))
        // The page runs under the LMS origin and is given no reach of a file page.
        assertEquals(listOf("https", false, false), page.start.scheme.let { listOf(it, page.web.settings.allowFileAccessFromFileURLs, page.web.settings.allowUniversalAccessFromFileURLs) })
        assertTrue(page.send(page.start.buildUpon().clearQuery().build().toString()).text().contains("offlineHttpOverride.js"))
        val xapi = "https://${TestLms.HOST}/xapi"
        val attempt = page.launch.detail.attemptId
        val activity = "https://lms.stand-in.test/activities/fire-drill"
        val statement = """{"id":"s-1","actor":{"mbox":"mailto:ada@learners.test"},"verb":{"id":"http://adlnet.gov/expapi/verbs/completed"},"object":{"id":"$activity"}}"""
        // Storing the statement with its attempt returns 204, with no body.
        assertEquals(204, page.send("$xapi/statements?attemptId=$attempt&statementId=s-1", "PUT", statement).statusCode)
        assertTrue(page.send("$xapi/statements?statementId=s-1").text().contains("\"s-1\""))
        // A statement with the completed verb marks the stored lesson Complete.
        assertTrue(page.launch.idleUntil { page.launch.storedLesson().status == "Complete" })
        // The activity id is itself a URL, so it is encoded to sit inside the query.
        val state = "$xapi/activities/state?activityId=${Uri.encode(activity)}&stateId=bookmark"
        assertEquals(204, page.send("$state&attemptId=$attempt&agent=ada", "PUT", """{"page":4}""").statusCode)
        // Reading the state needs neither the attempt nor the agent that were used to store it.
        assertEquals("""{"page":4}""", page.send(state).text())
        // Unknown state gives 404, a profile request without parameters 400, and an unhandled
        // resource 501.
        assertEquals(404, page.send("$xapi/activities/state?activityId=x&stateId=none").statusCode)
        assertEquals(400, page.send("$xapi/activities/profile").statusCode)
        assertEquals(501, page.send("$xapi/about").statusCode)
        // The test calls windowClose on the bridge directly, as the page's script would.
        page.bridge.windowClose()
        assertTrue(page.launch.idleUntil { page.launch.activity.navController.currentDestination?.id != R.id.xapi_offline_lesson })
    }
}
