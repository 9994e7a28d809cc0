package com.beltezo.app.offline

import android.os.Looper
import android.widget.TextView
import com.beltezo.app.TestSession
import com.beltezo.app.presentation.MainActivity
import com.beltezo.learn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 11, job 4: the drawer's status of a sync of all courses with offline progress. */
@RunWith(RobolectricTestRunner::class)
class SyncAllStatusTest {

    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(50)
        }
    }

    /** A course whose queued call the LMS refuses: when the run ends the drawer flags the error and the failure message shows. */
    @Test
    fun aFailedCourseFlagsTheDrawerWhenSyncAllEnds() {
        val c = TestSession.signIn()
        runBlocking(Dispatchers.IO) {
            c.createSyncRepository().submitOfflineCall(c.offlineApiCallFactory().createLessonCompleteApiCall("never-started", "c-tools", "l-tools-text"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sync = activity.navBinding.navigationView.menu.findItem(R.id.nav_sync)
        awaitTrue { "1".contentEquals(sync.actionView!!.findViewById<TextView>(R.id.navSyncCount)!!.text) }
        activity.navBinding.navigationView.menu.performIdentifierAction(R.id.nav_sync, 0)
        awaitTrue { activity.viewModel.syncAllMessage.value != null }
        assertEquals(activity.getString(R.string.sync_error_message), activity.viewModel.syncAllMessage.value!!.message)
        assertEquals(true, activity.viewModel.navDrawerIconWithFlag.value!!.first)
    }
}
