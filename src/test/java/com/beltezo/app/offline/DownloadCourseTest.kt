/*
 * Drives the offline features end to end under Robolectric. Each test signs in through TestSession
 * and fetches the learner's courses through the offline course repository. It then asks the main
 * view model to download or sync a course and waits for that course's unique WorkManager job to
 * finish. Only then does it check the work's state and output data, the stored enrollment flags
 * and the lesson files under the app's external files folder. Results are seen only by polling:
 * awaitWork and awaitTrue idle the main looper between looks, so main-thread tasks run, and give
 * up at a wall-clock deadline.
 */
package com.beltezo.app.offline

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A course is downloaded for offline use by the app's download worker. */
@RunWith(RobolectricTestRunner::class)
class DownloadCourseTest {

    /**
     * Polls until the first WorkInfo of the unique work is finished (succeeded, failed or
     * cancelled) and returns it. An empty list means nothing is enqueued under the name yet, so it
     * keeps waiting. After 20 seconds it throws an AssertionError listing the infos it last read.
     */
    private fun awaitWork(name: String): WorkInfo {
        val wm = TestSession.workManager()
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Runs the main-thread tasks queued since the last look before the work's state is
            // read.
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
        // my courses as the list screen fetches them
        runBlocking(Dispatchers.IO) { c.createOfflineCourseRepository().fetchMyCourses(CourseSortingOption.None) {} }
        c.mainViewModel().downloadCourse("c-tools")
        val info = awaitWork(DownloadCourseWorker.workName("c-tools"))
        // The worker's error output is the assertion message, so a failed download reports its
        // cause.
        assertEquals(info.outputData.getString("error"), WorkInfo.State.SUCCEEDED, info.state)
        // A finished download reports progress 100, within 0.01.
        assertEquals(100f, info.outputData.getFloat("progress", 0f), 0.01f)
        assertTrue(enrollment(c, "c-tools")!!.downloaded)
        val files = ApplicationProvider.getApplicationContext<App>().getExternalFilesDir(null)!!
        // list() gives null when the lesson folder is missing, so the !! fails there; a non-empty
        // list shows that files were written.
        assertTrue(java.io.File(files, "l-tools-text").list()!!.isNotEmpty())
    }

    /** A course holding a task lesson downloads whole: the task's page is stored like any lesson file. */
    @Test
    fun aCourseWithATaskLessonDownloads() {
        val c = TestSession.signIn()
        downloaded(c, "c-safety")
        val files = ApplicationProvider.getApplicationContext<App>().getExternalFilesDir(null)!!
        assertTrue(java.io.File(files, "l-task/task.html").isFile)
    }

    /**
     * Fetches, downloads and waits as the first test does, but asserts only success, for tests
     * that start from a downloaded course.
     */
    private fun downloaded(c: app.di.AppComponent, courseId: String) {
        runBlocking(Dispatchers.IO) { c.createOfflineCourseRepository().fetchMyCourses(CourseSortingOption.None) {} }
        c.mainViewModel().downloadCourse(courseId)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(DownloadCourseWorker.workName(courseId)).state)
    }

    /**
     * Collects every fragment depth first, each parent before its children, since the list
     * fragment may be nested in another fragment.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The sheet opened from My courses lists the downloaded course; removing it clears the flag, the row and the lesson files; the sheet closes. */
    @Test
    fun removingADownloadedCourseTakesItOffTheSheet() {
        val c = TestSession.signIn()
        downloaded(c, "c-tools")
        // setup() takes the activity to resumed and visible; idling then runs the posted tasks, so
        // its fragments are attached before the search.
        val activity = org.robolectric.Robolectric.buildActivity(com.beltezo.app.presentation.MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragments(activity.supportFragmentManager).filterIsInstance<com.beltezo.app.presentation.course.listing.MyCoursesFragment>().first()
        (list.binding as app.databinding.CourseCatalogBinding).emptyIcon.performClick()
        val sheet = list.childFragmentManager.findFragmentByTag("DownloadManagementFragment")
                as com.beltezo.app.presentation.downloads.DownloadManagementFragment
        val rows = sheet.binding.recyclerView
        // Rows bind asynchronously; waiting also for the view holder means the row is laid out
        // before it is read.
        awaitTrue { rows.adapter?.itemCount == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        val row = (rows.findViewHolderForAdapterPosition(0) as app.presentation.downloads.coroutines.CourseViewHolder).binding
        assertEquals("Tools of the Trade", row.nameView.text.toString())
        row.secondaryImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The adapter empties only after the confirmed removal has run.
        awaitTrue { rows.adapter?.itemCount == 0 }
        assertEquals(false, enrollment(c, "c-tools")!!.downloaded)
        assertEquals(false, java.io.File(ApplicationProvider.getApplicationContext<App>().getExternalFilesDir(null), "l-tools-text").exists())
        sheet.binding.imageView.performClick()
        awaitTrue { list.childFragmentManager.findFragmentByTag("DownloadManagementFragment") == null }
    }

    /** Lesson calls queued offline reach the LMS in the order they were made (attempt, then completion); then no sync is needed. */
    @Test
    fun syncSendsQueuedLessonCallsInOrder() {
        val c = TestSession.signIn()
        downloaded(c, "c-tools")
        // Order matters: the completion names attempt a-offline-1, which the attempt call queued
        // before it creates.
        runBlocking(Dispatchers.IO) {
            val course = c.createOfflineCourseRepository().getCourseInfoById("c-tools")!!
            val lesson = c.createSessionRepository().getLocalLessonDetails("l-tools-text")
            c.createSyncRepository().submitOfflineCall(c.offlineApiCallFactory().createLessonAttemptApiCall(course, lesson, "a-offline-1"))
            c.createSyncRepository().submitOfflineCall(c.offlineApiCallFactory().createLessonCompleteApiCall("a-offline-1", "c-tools", "l-tools-text"))
        }
        c.mainViewModel().syncCourse("c-tools")
        val info = awaitWork(com.beltezo.app.domain.workers.SyncCourseWorker.uniqueWorkName("c-tools"))
        assertEquals(info.outputData.getString("error"), WorkInfo.State.SUCCEEDED, info.state)
        val details = runBlocking(Dispatchers.IO) { c.createContentService().refreshCourseDetail("c-tools")!! }
        assertTrue(details.chapters[0].lessons.first { it.id == "l-tools-text" }.isComplete)
        assertEquals(false, enrollment(c, "c-tools")!!.syncNeeded)
    }

    /** A queued call the LMS refuses fails the sync and leaves the course in the failed-sync state. */
    @Test
    fun aRefusedCallLeavesTheCourseFailedToSync() {
        val c = TestSession.signIn()
        downloaded(c, "c-tools")
        runBlocking(Dispatchers.IO) {
            // Completion for an attempt id that no call in this test created, which the LMS
            // refuses with 404.
            c.createSyncRepository().submitOfflineCall(c.offlineApiCallFactory().createLessonCompleteApiCall("never-started", "c-tools", "l-tools-text"))
        }
        c.mainViewModel().syncCourse("c-tools")
        val info = awaitWork(com.beltezo.app.domain.workers.SyncCourseWorker.uniqueWorkName("c-tools"))
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals(404, info.outputData.getInt("errorCode", 0))
        // A single failed sync counts once.
        assertEquals(1, runBlocking(Dispatchers.IO) { c.createOfflineCourseRepository().getCourseInfoById("c-tools")!!.failToSyncCount })
    }

    private fun enrollment(c: app.di.AppComponent, courseId: String) =
        runBlocking(Dispatchers.IO) { c.createUserRepository().findCourseEnrollment(courseId) }

    /**
     * Works like awaitWork for any condition, with a 10 second limit; a condition that is already
     * true returns at once, before any idling.
     */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(50)
        }
    }
}
