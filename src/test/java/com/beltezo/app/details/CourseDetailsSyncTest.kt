/*
 * Downloads the c-tools course with the download worker, then writes the state an offline lesson
 * leaves behind: an attempt call and a completion call queued through the sync repository, and the
 * course flagged as needing sync. The details screen is then opened. Its menu icon must show the
 * sync drawable, and a tap on it must clear the flag and swap the icon for the download-complete
 * drawable. Uncaught exceptions on the test thread are collected and must be empty at the end.
 */
package com.beltezo.app.details

import androidx.work.WorkInfo
import com.beltezo.app.TestSession
import com.beltezo.app.details.CourseDetailsScreenTest.await
import com.beltezo.app.details.CourseDetailsScreenTest.open
import com.beltezo.app.details.CourseDetailsScreenTest.signedInMain
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.domain.workers.DownloadCourseWorker
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A downloaded course with progress made offline is synced from the details menu. */
@RunWith(RobolectricTestRunner::class)
class CourseDetailsSyncTest {

    @Test
    fun theMenuIconSyncsACourseWithOfflineProgress() {
        val crashes = ArrayList<Throwable>()
        // The handler covers only this thread; the empty-list check on the last line turns
        // anything caught here into a failure.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val activity = signedInMain()
        val c = TestSession.component()
        c.mainViewModel().downloadCourse("c-tools")
        // Before the work is enqueued, firstOrNull gives null, so the wait simply continues until
        // the state reads SUCCEEDED.
        await { TestSession.workManager().getWorkInfosForUniqueWork(DownloadCourseWorker.workName("c-tools")).get()
            .firstOrNull()?.state == WorkInfo.State.SUCCEEDED }
        // the lesson taken offline: its attempt and completion queued, the course marked for sync
        runBlocking(Dispatchers.IO) {
            val course = c.createOfflineCourseRepository().getCourseInfoById("c-tools")!!
            val lesson = c.createSessionRepository().getLocalLessonDetails("l-tools-text")
            // The attempt call and the completion call share the id "a-offline-2". They are queued
            // in that order, so the completion refers to the attempt just before it.
            c.createSyncRepository().submitOfflineCall(c.offlineApiCallFactory().createLessonAttemptApiCall(course, lesson, "a-offline-2"))
            c.createSyncRepository().submitOfflineCall(c.offlineApiCallFactory().createLessonCompleteApiCall("a-offline-2", "c-tools", "l-tools-text"))
            c.createUserRepository().setCourseSyncNeeded(course)
        }
        val details = open(activity, "c-tools", CourseType.ONLINE_COURSE)
        // the icon follows the course's work state, which WorkManager delivers after the course itself
        await { details.menuButtonBinding.viewModel?.course?.syncNeeded == true && details.menuButtonBinding.viewModel!!.iconResource.value != null }
        // The sync drawable is expected because the course's syncNeeded flag is true at this
        // point.
        assertEquals(R.drawable.ic_sync, details.menuButtonBinding.viewModel!!.iconResource.value)
        details.menuButtonBinding.icon.performClick()
        await { details.menuButtonBinding.viewModel?.course?.syncNeeded == false }
        // Reads the drawable actually set on the image view, through the resource id Robolectric
        // records, rather than the view model's value.
        assertEquals(R.drawable.ic_download_complete, shadowOf(details.menuButtonBinding.icon.drawable).createdFromResId)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
