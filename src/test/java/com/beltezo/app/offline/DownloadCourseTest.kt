package com.beltezo.app.offline

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.beltezo.app.App
import com.beltezo.app.TestSession
import com.beltezo.app.domain.type.CourseSortingOption
import com.beltezo.app.domain.workers.DownloadCourseWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 11, job 1: a course is downloaded for offline use by the app's download worker. */
@RunWith(RobolectricTestRunner::class)
class DownloadCourseTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            androidx.work.Configuration.Builder(app.workManagerConfiguration).setExecutor(SynchronousExecutor()).build())
    }

    private fun awaitWork(name: String): WorkInfo {
        val wm = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = wm.getWorkInfosForUniqueWork(name).get()
            if (infos.isNotEmpty() && infos[0].state.isFinished) return infos[0]
            if (System.currentTimeMillis() > end) throw AssertionError("work $name did not finish: $infos")
            Thread.sleep(50)
        }
    }

    @Test
    fun downloadingACourseStoresItsLessonsAndMarksItDownloaded() {
        val c = TestSession.signIn()
        // my courses as the list screen stores them (its publish step is the list area's; rows are stored first)
        System.out.println("DBG links " + runCatching { runBlocking(Dispatchers.IO) { c.linkRepository().refreshLinks()?.myCourses?.href } })
        System.out.println("DBG list " + runCatching { runBlocking(Dispatchers.IO) { c.absorbApi().downloadFile(c.linkRepository().userLinks!!.myCourses!!.href!!).string().take(300) } })
        val r = runCatching { runBlocking(Dispatchers.IO) { c.createOfflineCourseRepository().fetchMyCourses(CourseSortingOption.None) {} } }
        r.exceptionOrNull()?.printStackTrace(System.out)
        runBlocking(Dispatchers.IO) { val ci = c.createOfflineCourseRepository().getCourseInfoById("c-safety"); System.out.println("DBG ci " + ci + " " + ci?.onlineEnrolled + " " + ci?.courseEnrollment + " " + c.appDatabase().getTranslationDao().getAll().map { it.courseId + ":" + it.enrolled }) }
        c.mainViewModel().downloadCourse("c-safety")
        val info = awaitWork(DownloadCourseWorker.workName("c-safety"))
        assertEquals(info.outputData.getString("error"), WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(100f, info.outputData.getFloat("progress", 0f), 0.01f)
        assertTrue(c.createUserRepository().findCourseEnrollment("c-safety")!!.downloaded)
    }
}
