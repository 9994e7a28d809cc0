/*
 * Opens lesson l-web from its chapter row through LessonLaunch, with no navigation action. It
 * checks that the website lesson screen is shown, that its web view loads the lesson's source URL,
 * and that the LMS reports the lesson Complete.
 */
package com.beltezo.app.lessons

import com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonFragment
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalWebsiteLessonTest {

    /** The chapter row opens a website lesson in the website screen, which loads it and completes it on the LMS. */
    @Test
    fun websiteLessonOpensItsPageInTheWebViewAndIsCompleted() {
        val launch = LessonLaunch("l-web", null)
        assertEquals(R.id.external_website_lesson, launch.activity.navController.currentDestination?.id)
        val webView = (launch.fragment as ExternalWebsiteLessonFragment).binding.webView
        assertTrue(launch.idleUntil { shadowOf(webView).lastLoadedUrl != null })
        assertEquals(launch.detail.source, shadowOf(webView).lastLoadedUrl)
        // Each round refreshes c-safety from the LMS on an IO thread and reads l-web's status.
        // idleUntil stops after its default ten seconds and returns false, failing the assertion.
        assertTrue(launch.idleUntil {
            runBlocking(Dispatchers.IO) { launch.component.createContentService().refreshCourseDetail("c-safety") }!!
                .findLesson("l-web")!!.status == "Complete"
        })
    }
}
