package com.beltezo.app.offline

import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.beltezo.app.App
import com.beltezo.app.TestSession
import com.beltezo.app.domain.workers.AppMigrationWorker
import com.beltezo.app.domain.workers.FileUploadWorker
import com.beltezo.app.domain.workers.TimerWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/** The avatar upload, app migration and timer workers, built by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkersTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val wm get() = TestSession.workManager()

    private fun await(id: UUID): WorkInfo {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = wm.getWorkInfoById(id).get()
            if (info != null && info.state.isFinished) return info
            if (System.currentTimeMillis() > end) throw AssertionError("work did not finish: $info")
            Thread.sleep(50)
        }
    }

    private fun upload(size: Int, pixels: (Int) -> Int): WorkInfo {
        // the stand-in LMS as the seed has it (earlier test classes share it)
        com.beltezo.app.TestLms.get().reset()
        val c = TestSession.signIn()
        // FileProvider keeps each authority's roots in a static cache, which would still hold the
        // storage folder of an earlier test of this JVM.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val picture = File(app.externalCacheDir, "me.png")
        val bitmap = Bitmap.createBitmap(IntArray(size * size, pixels), size, size, Bitmap.Config.ARGB_8888)
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // a camera photo as the app shares it through its file provider
        val uri = androidx.core.content.FileProvider.getUriForFile(app, "com.beltezo.app.provider", picture)
        // the access token has expired: the upload is answered 401 and sent again once the token is refreshed
        com.beltezo.app.TestLms.get().expireAccessTokens()
        c.mainViewModel().uploadAvatar(uri, true)
        return await(wm.getWorkInfosByTag(FileUploadWorker.TAG!!).get().single().id)
    }

    /** A photo over the LMS's 500 KB limit is scaled down, uploaded (sent again after a token refresh), scanned and claimed. */
    @Test
    fun largeProfilePictureIsResizedUploadedAndClaimed() {
        val random = java.util.Random(1)
        val info = upload(1200) { random.nextInt() or 0xFF000000.toInt() }
        assertEquals(info.outputData.getString("error"), WorkInfo.State.SUCCEEDED, info.state)
        assertNotNull(info.outputData.getString("fileId"))
        // The upload's status bar notification
        val shown = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(20210226).extras
        assertEquals("Uploading completed: User avatar", "${shown.getCharSequence("android.title")}: ${shown.getCharSequence("android.text")}")
    }

    private fun migrate(): WorkInfo {
        val request = OneTimeWorkRequestBuilder<AppMigrationWorker>().setInputData(workDataOf("versionName" to "1.4")).build()
        wm.enqueue(request)
        return await(request.id)
    }

    @Test
    fun release14MigrationRefreshesTheSignedInProfile() {
        TestSession.signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, migrate().state)
    }

    @Test
    fun timerCountsDownToZero() {
        val request = OneTimeWorkRequestBuilder<TimerWorker>().setInputData(workDataOf("inputValue" to 1L)).build()
        wm.enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
    }
}
