/*
 * Tests the online player's WebViewClient. A link ending in .PDF is handed to another app as an
 * ACTION_VIEW intent, while any other link is loaded in the same web view.
 * shouldOverrideUrlLoading returns true in both cases.
 */
package com.beltezo.app.lessons

import android.content.Intent
import android.webkit.WebView
import com.beltezo.app.TestLms
import com.beltezo.learn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The online web player (OnlineLessonFragment). */
@RunWith(RobolectricTestRunner::class)
class WebPlayerLessonTest {

    private fun webView(launch: LessonLaunch): WebView = launch.fragment.requireView().findViewById<WebView>(R.id.webView)!!

    @Test
    fun onlinePlayerOpensPdfOutsideAndOtherLinksInside() {
        val launch = LessonLaunch("l-task", R.id.action_show_online_lesson)
        val web = webView(launch)
        val client = shadowOf(web).webViewClient
        // An upper-case extension is still treated as a PDF.
        assertTrue(client.shouldOverrideUrlLoading(web, webRequest("https://${TestLms.HOST}/files/handbook.PDF")))
        val intent = shadowOf(launch.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://${TestLms.HOST}/files/handbook.PDF", intent.dataString)
        // This also returns true, yet the client loads the URL into the web view itself, as
        // lastLoadedUrl shows.
        assertTrue(client.shouldOverrideUrlLoading(web, webRequest("https://${TestLms.HOST}/next.html")))
        assertEquals("https://${TestLms.HOST}/next.html", shadowOf(web).lastLoadedUrl)
    }
}
