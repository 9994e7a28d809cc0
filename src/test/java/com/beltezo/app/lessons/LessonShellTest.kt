/*
 * Checks the shared lesson shell and offline completion. An online website lesson, started by its
 * navigation action, must show chapter and lesson names in the action bar, a Close navigation
 * description, and an error dialog once its view model emits an error. A website lesson of the
 * downloaded c-tools course, opened from its row, must be stored Complete with an
 * UPDATE_LESSON_ACTIVITY call queued.
 */
package com.beltezo.app.lessons

import app.data.offline.HttpMethod
import com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonFragment
import com.beltezo.learn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What every lesson screen shares, and marking a lesson complete (online: ExternalWebsiteLessonTest). */
@RunWith(RobolectricTestRunner::class)
class LessonShellTest {

    @Test
    fun lessonShowsChapterAndLessonNamesACloseButtonAndItsErrors() {
        val launch = LessonLaunch("l-web", R.id.action_show_external_website_lesson)
        val bar = launch.activity.supportActionBar!!
        assertTrue(launch.idleUntil { bar.title == "Check your knowledge" && bar.subtitle == "Safety notices" })
        val toolbar = launch.activity.binding.toolbar
        assertTrue(launch.idleUntil { toolbar.navigationContentDescription == "Close" })
        (launch.fragment as ExternalWebsiteLessonFragment).viewModel.emitError(RuntimeException("lost"))
        assertTrue(launch.idleUntil { launch.activity.supportFragmentManager.findFragmentByTag("ErrorDialog") != null })
    }

    @Test
    fun lessonOfADownloadedCourseIsCompletedLocallyAndTheCallQueued() {
        val launch = LessonLaunch("l-tools-web", null, "c-tools", offline = true)
        assertEquals(R.id.external_website_lesson, launch.activity.navController.currentDestination?.id)
        // Both conditions must hold in the same poll. The attempt id match ties the queued call to
        // this launch's attempt rather than any other queued for the lesson.
        assertTrue(launch.idleUntil {
            launch.storedLesson().status == "Complete" &&
                launch.queuedCalls().any { it.type == HttpMethod.UPDATE_LESSON_ACTIVITY && it.attemptId == launch.detail.attemptId }
        })
    }
}
