package com.beltezo.app.offline

import app.data.offline.OfflineTaskQueue
import com.beltezo.app.TestSession
import app.data.offline.HttpMethod
import com.beltezo.app.domain.type.course.offline.OfflineApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline call queue that lessons fill and the sync reads back. */
@RunWith(RobolectricTestRunner::class)
class OfflineCallQueueTest {

    /** A queued call is stored under the LMS's base URL; read back for the sync it must still be known for what it is. */
    @Test
    fun queuedCallsKeepTheirKindWhenReadBackForSync() {
        val repo = TestSession.component().createSyncRepository()
        val attempt = OfflineApiCall(attemptId = "a1", courseId = "c-safety", lessonId = "l-exam", type = HttpMethod.POST,
            url = "/mobile/my-exams/l-exam/attempts", body = "{}")
        val seen = ArrayList<OfflineApiCall>()
        val queue = object : OfflineTaskQueue {
            override fun canSend(call: OfflineApiCall): Boolean { seen.add(call); return false }
            override fun submitResponses(call: OfflineApiCall) {}
            override suspend fun postCourseSync(courseId: String) {}
            override fun transmit(call: OfflineApiCall) {}
        }
        runBlocking(Dispatchers.IO) {
            repo.submitOfflineCall(attempt)
            repo.downloadLessonFile("c-safety", queue).toList()
        }
        assertEquals(1, seen.size)
        assertTrue(seen[0].url, seen[0].isAssessmentAttemptApiCall)
    }
}
