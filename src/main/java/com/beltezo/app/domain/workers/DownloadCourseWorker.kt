/*
 * Downloads one course in the background, taking its id from the "courseId" input and handing a
 * progress callback to the download use case. Each callback publishes progress and completed
 * lesson ids and keeps the latest set. That set becomes the success output, or is copied into the
 * failure output along with the error message and an optional code. Failures also send a
 * DownloadFailed analytic event.
 */
package com.beltezo.app.domain.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.error2.AssessmentDownloadError
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.course.download.DownloadCourseUseCase
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class DownloadCourseWorker(appContext: Context,
                           params: WorkerParameters,
                           private val dispatcherProvider: CoroutineDispatchers,
                           private val analyticTracker: CsvSource,
                           private val downloadCourseUseCase: DownloadCourseUseCase):
                                CoroutineWorker(appContext, params) {

    private val dispatcher = dispatcherProvider.io
    override val coroutineContext: CoroutineDispatcher get() = dispatcher

    /**
     * Starts at zero progress and no lessons, so a failure before any callback still reports both
     * keys.
     */
    private var lastProgress = Data.Builder()
        .putFloat("progress", 0f)
        .putStringArray("completedLessonIds", emptyArray())
        .build()

    private val progressCallback: (Float, List<String>) -> Unit = { progress, completedLessonIds ->
        val data = Data.Builder()
            .putFloat("progress", progress)
            .putStringArray("completedLessonIds", completedLessonIds.toTypedArray()).build()
        setProgressAsync(data)
        lastProgress = data
    }

    override suspend fun doWork(): Result = withContext(dispatcherProvider.io) {
        try {
            // A missing courseId throws here, and the generic catch turns that into a failure
            // result.
            val courseId: String = inputData.getString("courseId")
                ?: throw RuntimeException("missing input: courseId")
            downloadCourseUseCase.execute(courseId, progressCallback)
            Result.success(lastProgress)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported as a download failure or tracked as an
            // analytic event.
            throw e
        } catch (e: Exception){
            analyticTracker.reportEvent(AnalyticEvent(AnalyticEventName.DownloadFailed))
            // Assessment errors get a fixed code and HTTP errors get their status, e.g. 404. Any
            // other error gets null, which leaves errorCode out of the output.
            val errorCode = when (e) {
                is AssessmentDownloadError -> 2020
                is HttpException -> e.code()
                else -> null
            }
            Result.failure(
                Data.Builder()
                    .putFloat("progress",
                        lastProgress.getFloat("progress",
                            0.0f))
                    .putStringArray("completedLessonIds",
                        lastProgress.getStringArray("completedLessonIds")
                            ?: emptyArray())
                    .putString("error", e.message)
                    .also { errorCode?.let { code -> it.putInt("errorCode", code) } }
                    .build()
                )
        }
    }

    companion object{
        val TAG = DownloadCourseWorker::class.simpleName
        @JvmStatic
        fun workName(courseId: String) = "${TAG}-$courseId"
    }
}
