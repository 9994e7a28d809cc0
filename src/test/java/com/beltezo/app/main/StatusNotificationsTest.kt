/*
 * Tests that a finished course download posts a status bar notification. The test signs in, stores
 * the learner's courses, starts the download through the main view model, and waits on its unique
 * work. It then reads the posted notification's title and text by id.
 */
package com.beltezo.app.main

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.beltezo.app.App
import com.beltezo.app.TestSession
import com.beltezo.app.domain.type.CourseSortingOption
import com.beltezo.app.domain.workers.DownloadCourseWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download worker leaves a status bar notification (the upload one: offline/BackgroundWorkersTest). */
@RunWith(RobolectricTestRunner::class)
class StatusNotificationsTest {

    /**
     * Polls the work list, idling the main looper each round, and returns the first entry once it
     * is finished; fails after about 20 seconds.
     */
    private fun finished(work: () -> List<WorkInfo>): WorkInfo {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = work()
            // Only the first WorkInfo is inspected, so this relies on the unique work name
            // matching a single entry.
            if (infos.isNotEmpty() && infos[0].state.isFinished) return infos[0]
            if (System.currentTimeMillis() > end) throw AssertionError("work did not finish: $infos")
            Thread.sleep(50)
        }
    }

    /**
     * Joins the notification's title and text as "title: text" so one assertion covers both.
     */
    private fun shown(id: Int): String {
        val app = ApplicationProvider.getApplicationContext<App>()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
        return "${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}"
    }

    @Test
    fun aFinishedDownloadIsShownInTheStatusBar() {
        val c = TestSession.signIn()
        val wm = TestSession.workManager()
        // The courses are fetched and stored first so the download can find "c-tools" and its
        // title.
        runBlocking(Dispatchers.IO) { c.createOfflineCourseRepository().fetchMyCourses(CourseSortingOption.None) {} }
        c.mainViewModel().downloadCourse("c-tools")
        assertEquals(WorkInfo.State.SUCCEEDED, finished { wm.getWorkInfosForUniqueWork(DownloadCourseWorker.workName("c-tools")).get() }.state)
        // The finished download leaves a notification naming the course's title, read back by the
        // id the worker posts under.
        assertEquals("Downloading completed: Tools of the Trade", shown(20210224))
    }
}
