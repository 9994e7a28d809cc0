package com.beltezo.app.lessons

import android.webkit.WebView
import com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonFragment
import com.beltezo.learn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalWebsiteLessonTest {

    @Test
    fun websiteLessonOpensItsPageInTheWebView() {
        val launch = LessonLaunch("l-web", R.id.action_show_external_website_lesson)
        val fragment = launch.fragment as ExternalWebsiteLessonFragment
        val webView = fragment.binding.webView
        assertTrue(launch.idleUntil { shadowOf(webView).lastLoadedUrl != null })
        assertEquals(launch.detail.source, shadowOf(webView).lastLoadedUrl)
        assertEquals(R.id.external_website_lesson, launch.activity.navController.currentDestination?.id)
    }
}
