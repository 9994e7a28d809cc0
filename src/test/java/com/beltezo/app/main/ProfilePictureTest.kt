package com.beltezo.app.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.beltezo.app.App
import com.beltezo.app.TestLms
import com.beltezo.app.TestSession
import com.beltezo.app.domain.workers.FileUploadWorker
import com.beltezo.app.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The drawer header's picture changed through Choose from photos. */
@RunWith(RobolectricTestRunner::class)
class ProfilePictureTest {

    /** The upload polls the LMS's scan with a growing delay, so this waits longer than the screen tests. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(50)
        }
    }

    /** The picture becomes the learner's avatar on the LMS, and the header shows it in place of the initials. */
    @Test
    fun aPictureChosenFromPhotosBecomesTheAvatarOnTheLmsAndInTheHeader() {
        TestLms.get().reset()
        val app = ApplicationProvider.getApplicationContext<App>()
        TestSession.signIn("grace", "Hopper1906")
        // FileProvider keeps each authority's roots in a static cache, which would still hold the
        // storage folder of an earlier test of this JVM.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val picture = File(app.externalCacheDir, "grace.png")
        picture.outputStream().use {
            Bitmap.createBitmap(IntArray(64 * 64) { 0xFF2874A6.toInt() }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { activity.viewModel.avatarUploading.value == false && activity.viewModel.brandProfileState.value != null }

        activity.navBinding.navHeader.performClick()
        val sources = ShadowDialog.getLatestDialog() as AlertDialog
        sources.listView.performItemClick(null, 1, 1) // Choose from photos
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, "com.beltezo.app.provider", picture)))

        val uploads = { androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(FileUploadWorker.TAG!!).get() }
        await { uploads().any { it.state.isFinished } }
        assertEquals(uploads().single().outputData.getString("error"), WorkInfo.State.SUCCEEDED, uploads().single().state)
        await { TestLms.get().avatarOf("grace") != null }
        await { activity.navBinding.closeImage.drawable is BitmapDrawable }
        assertEquals(TestLms.get().avatarOf("grace"), TestSession.component().userProfileRepository().userProfile.avatar)
    }
}
