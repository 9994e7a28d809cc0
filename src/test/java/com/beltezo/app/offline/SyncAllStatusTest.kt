package com.beltezo.app.offline

import android.os.Looper
import android.widget.TextView
import app.data.offline.HttpMethod
import com.beltezo.app.TestLms
import com.beltezo.app.TestSession
import com.beltezo.app.domain.type.course.offline.OfflineApiCall
import com.beltezo.app.presentation.MainActivity
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's status and message of each sync of all courses with offline progress. */
@RunWith(RobolectricTestRunner::class)
class SyncAllStatusTest {

    @Before
    fun setUp() {
        TestLms.get().reset()
    }

    @After
    fun seed() {
        TestLms.get().reset()
    }

    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(50)
        }
    }

    /** An attempt started offline in the lesson, queued for the course's sync. */
    private fun attemptOffline(attemptId: String, courseId: String, lessonId: String) = runBlocking(Dispatchers.IO) {
        TestSession.component().createSyncRepository().submitOfflineCall(OfflineApiCall(attemptId = attemptId, courseId = courseId,
            lessonId = lessonId, type = HttpMethod.POST, url = "/my-lesson-activities/$lessonId/attempts", body = "{\"attemptId\":\"$attemptId\"}"))
    }

    private fun syncAll(activity: MainActivity, courses: Int): String {
        val sync = activity.navBinding.navigationView.menu.findItem(R.id.nav_sync)
        awaitTrue { "$courses".contentEquals(sync.actionView!!.findViewById<TextView>(R.id.navSyncCount)!!.text) }
        val before = activity.viewModel.syncAllMessage.value
        activity.navBinding.navigationView.menu.performIdentifierAction(R.id.nav_sync, 0)
        awaitTrue { activity.viewModel.syncAllMessage.value !== before }
        return activity.viewModel.syncAllMessage.value!!.message
    }

    /**
     * Two courses' progress is sent and the run says so; a later run whose call the LMS refuses (the course was
     * removed) flags the drawer and says that it failed, though the tag also holds the earlier run's finished work.
     */
    @Test
    fun eachRunOfSyncAllEndsWithItsMessage() {
        TestSession.signIn()
        attemptOffline("a-all-1", "c-tools", "l-tools-text")
        attemptOffline("a-all-2", "c-safety", "l-text")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(activity.viewModel.getTerm("Success", R.string.success), syncAll(activity, 2))
        assertEquals(false, activity.viewModel.navDrawerIconWithFlag.value!!.first)

        attemptOffline("a-all-3", "c-tools", "l-tools-web")
        TestLms.get().putCourse("c-tools", null)
        assertEquals(activity.viewModel.getTerm("SyncFailed", R.string.sync_error_message), syncAll(activity, 1))
        assertEquals(true, activity.viewModel.navDrawerIconWithFlag.value!!.first)
    }
}
