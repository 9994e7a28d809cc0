/*
 * Runs the course sync use case for the "courseId" input, publishing each emitted progress
 * fraction and returning the last one on success. The progress callback both sends progress to
 * WorkManager and stores it in lastProgress, which the success and failure paths then read. Any
 * exception other than cancellation is reported to analytics, recorded in the course's sync
 * history and turned into failure data.
 */
package com.beltezo.app.domain.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.error2.AssessmentError
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.domain.sync.CourseSyncHistoryUseCase
import app.domain.sync.SyncCourseProgressUseCase
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SyncCourseWorker(
  appContext: Context,
  params: WorkerParameters,
  private val dispatcherProvider: CoroutineDispatchers,
  private val analyticTracker: CsvSource,
  private val syncCourseProgressUseCase: SyncCourseProgressUseCase,
  private val syncFailedAttemptUseCase: CourseSyncHistoryUseCase
) : CoroutineWorker(appContext, params) {

  companion object {
    val TAG: String? = SyncCourseWorker::class.simpleName
    @JvmStatic
    fun uniqueWorkName(courseId: String): String = "${TAG}-$courseId"
    const val TAG_SYNC_ALL = "SyncCourseWorker-all"
  }

  override val coroutineContext: CoroutineDispatcher = dispatcherProvider.ioDispatcher

  private val courseId: String by lazy {
    inputData.getString("courseId") ?: throw RuntimeException("missing course ID")
  }

  /**
   * Reading courseId here forces the lazy value during construction, so a missing "courseId"
   * throws when the worker is built. The starting progress of 0 means success still returns data
   * if the flow emits nothing.
   */
  private var lastProgress = Data.Builder()
    .putString("courseId", courseId)
    .putFloat("progress", 0f)
    .build()

  private val progressCallback: (Float) -> Unit

  init {
    progressCallback = { progress ->
      val data = Data.Builder()
        .putString("courseId", courseId)
        .putFloat("progress", progress)
        .build()
      setProgressAsync(data)
      lastProgress = data
    }
  }

  override suspend fun doWork(): Result = withContext(dispatcherProvider.ioDispatcher) {
    return@withContext try {
      syncCourseProgressUseCase.execute(courseId)
        .collect {
          progressCallback(it)
        }
      Result.success(lastProgress)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      analyticTracker.reportEvent(AnalyticEvent(AnalyticEventName.SyncFailed))
      syncFailedAttemptUseCase.addHistory(courseId)
      val failureData = Data.Builder().apply {
        putFloat("progress", lastProgress.getFloat("progress", 0f))
        putString("courseId", lastProgress.getString("courseId") ?: courseId)
        putString("error", e.message)
        // Only HTTP and assessment errors add an errorCode, and other exceptions leave the key
        // absent.
        when (e) {
          is HttpException -> putInt("errorCode", e.code())
          // error code reported for an already existing assessment attempt
          is AssessmentError -> putInt("errorCode", 2020)
        }
      }.build()
      Result.failure(failureData)
    }
  }
}
