/*
 * Drives the course details page inside a signed-in MainActivity. It checks the sync-error dialog
 * behind the menu icon, the dialog for a lesson the app cannot open, and where courses and
 * curricula land on a large screen. It reuses CourseDetailsScreenTest's signedInMain, open, await
 * and shows. Dialogs are found by walking every fragment manager below the activity and matching a
 * DialogFragment's arguments. Work results come from TestSession's WorkManager, which belongs to
 * this test's Application.
 */
package com.beltezo.app.details

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.course.chapter.LessonItemAdapter
import app.course.chapter.LessonItemViewHolder
import com.beltezo.app.TestSession
import com.beltezo.app.details.CourseDetailsScreenTest.await
import com.beltezo.app.details.CourseDetailsScreenTest.open
import com.beltezo.app.details.CourseDetailsScreenTest.shows
import com.beltezo.app.details.CourseDetailsScreenTest.signedInMain
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.domain.workers.DownloadCourseWorker
import com.beltezo.app.domain.workers.SyncCourseWorker
import com.beltezo.app.presentation.MainActivity
import com.beltezo.app.presentation.course.detail.CourseDetailsFragment
import com.beltezo.app.presentation.course.detail.EmptyFragment
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The page's error dialog, the dialog of a lesson type the app cannot play, the split layout. */
@RunWith(RobolectricTestRunner::class)
class CourseDetailsDialogsTest {

    /**
     * Flattens depth-first, putting each fragment before the fragments of its child manager. A
     * host holding details, which holds a page, gives [host, details, page], so a dialog shown
     * from a nested page fragment is still found.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * A dialog is recognised only by being a DialogFragment; callers tell dialogs apart by their
     * argument bundle.
     */
    private fun dialogs(activity: MainActivity) = all(activity.supportFragmentManager).filterIsInstance<DialogFragment>()

    /**
     * Polls the unique work's first WorkInfo until its state is finished (SUCCEEDED, FAILED or
     * CANCELLED). The predicate stores the same WorkInfo it accepted, so the caller reads exactly
     * the state that ended the wait.
     */
    private fun finished(unique: String): WorkInfo {
        lateinit var info: WorkInfo
        // get() blocks on the query's future, and await idles the main looper between polls.
        await { TestSession.workManager().getWorkInfosForUniqueWork(unique).get()
            .firstOrNull()?.takeIf { it.state.isFinished }?.also { info = it } != null }
        return info
    }

    /** A course whose sync failed: its menu icon shows the sync error in a dialog on the page. */
    @Test
    fun theMenuIconOfACourseThatFailedToSyncShowsTheSyncError() {
        val activity = signedInMain()
        val c = TestSession.component()
        // The download must succeed, as the next assert requires, before the offline call below is
        // queued for the same course.
        c.mainViewModel().downloadCourse("c-tools")
        assertEquals(WorkInfo.State.SUCCEEDED, finished(DownloadCourseWorker.workName("c-tools")).state)
        // runBlocking on IO blocks the test thread until the suspending submit returns, so the
        // call is stored before the sync is enqueued.
        runBlocking(Dispatchers.IO) {
            // The queued lesson-complete call is what the sync then sends; the test expects the
            // sync work to end FAILED.
            c.createSyncRepository().submitOfflineCall(c.offlineApiCallFactory().createLessonCompleteApiCall("never-started", "c-tools", "l-tools-text"))
        }
        c.mainViewModel().syncCourse("c-tools")
        assertEquals(WorkInfo.State.FAILED, finished(SyncCourseWorker.uniqueWorkName("c-tools")).state)
        val details = open(activity, "c-tools", CourseType.ONLINE_COURSE)
        // The icon is tapped only once the page's view model counts exactly one failed sync, so
        // the tap reaches the sync-error state.
        await { details.menuButtonBinding.viewModel?.course?.failToSyncCount == 1 }
        details.menuButtonBinding.icon.performClick()
        // The sync dialog is matched by its "type" and "courseId" arguments, not by its class.
        await { dialogs(activity).any { it.arguments?.getString("type") == "sync" && it.arguments?.getString("courseId") == "c-tools" } }
    }

    /** A lesson of a kind the app does not know: launching it shows the unsupported-lesson dialog. */
    @Test
    fun launchingALessonOfAnUnknownKindShowsItsDialog() {
        val activity = signedInMain()
        val details = open(activity, "c-safety", CourseType.ONLINE_COURSE)
        // The pager has three chapter pages; index 1 is the second. setCurrentItem with false
        // jumps there without animating.
        await { CourseDetailsScreenTest.tabs(details).size == 3 }
        details.binding.viewPager.setCurrentItem(1, false)
        lateinit var list: RecyclerView
        // Each page fragment's view is searched for a lesson list. Only the list whose adapter
        // holds "l-live" is kept, since other pages may also have lists.
        await {
            all(details.childFragmentManager).mapNotNull { it.view?.let(::lessonList) }
                .firstOrNull { (it.adapter as LessonItemAdapter).lessons.any { row -> row.lessonId == "l-live" } }?.also { list = it } != null
        }
        // An off-screen row has no view holder until it is scrolled to and laid out, hence the
        // scroll and the wait before the click.
        val row = (list.adapter as LessonItemAdapter).lessons.indexOfFirst { it.lessonId == "l-live" }
        list.scrollToPosition(row)
        await { list.findViewHolderForAdapterPosition(row) != null }
        (list.findViewHolderForAdapterPosition(row) as LessonItemViewHolder).binding.submitButton.performClick()
        // The unsupported-lesson dialog is identified by the exact message in its "msg" argument.
        await { dialogs(activity).any { it.arguments?.getString("msg") == "This lesson cannot be opened in the app." } }
    }

    /**
     * Depth-first search returning the first RecyclerView whose adapter is a LessonItemAdapter, or
     * null when the tree has none.
     */
    private fun lessonList(view: android.view.View): RecyclerView? = when {
        view is RecyclerView && view.adapter is LessonItemAdapter -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { lessonList(view.getChildAt(it)) }
        else -> null
    }

    /** On a large screen a course opens in the detail panel beside the lists; a curriculum takes the master panel and empties the detail. */
    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    fun onALargeScreenCoursesOpenBesideTheLists() {
        // The qualifiers give a 720dp-wide screen, on which the layout has a detailPanel beside
        // the lists.
        val activity = signedInMain()
        activity.navigationHelper.navigateToCourse("c-tools", CourseType.ONLINE_COURSE)
        await {
            // A course counts as opened beside the lists only when its details fragment's parent
            // has the detailPanel id and that fragment's view shows the course title.
            all(activity.supportFragmentManager).any { it is CourseDetailsFragment && it.parentFragment?.id == R.id.detailPanel
                    && it.view?.let { v -> shows(v, "Tools of the Trade") } == true }
        }
        activity.navigationHelper.navigateToCourse("cur-onboarding", CourseType.CURRICULUM)
        await {
            // A curriculum moves navigation to the master-detail curriculum destination and leaves
            // a resumed EmptyFragment in the detail panel.
            activity.navController.currentDestination?.id == R.id.master_detail_curriculum_course
                    && all(activity.supportFragmentManager).any { it is EmptyFragment && it.isResumed }
        }
    }
}
