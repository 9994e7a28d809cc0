/*
 * Uploads the file whose URI arrives under the "uri" input key as a profile avatar, turning the
 * upload's state flow into WorkManager progress and output data. One Data.Builder is shared by
 * every state, so each published progress and the final result carry all keys written so far. The
 * upstream runs on the IO dispatcher while collection runs on the default one, and a failure state
 * only marks the outcome while collection continues to the end of the flow.
 */
package com.beltezo.app.domain.workers

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.storage.csv.CoroutineDispatchers
import app.upload.UploadComplete
import app.upload.UploadFailure
import app.upload.UploadProgress
import app.upload.UploadSource
import com.beltezo.app.domain.type.account.FileUploadType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

class FileUploadWorker(
  appContext: Context,
  params: WorkerParameters,
  private val dispatcherProvider: CoroutineDispatchers,
  private val uploadManager: UploadSource
) : CoroutineWorker(appContext, params) {

  companion object {
    val TAG: String? = FileUploadWorker::class.simpleName
  }

  /**
   * Parsed on first access inside doWork, so a missing "uri" key throws there rather than when the
   * worker is built.
   */
  private val fileUri: Uri by lazy {
    Uri.parse(inputData.getString("uri") ?: throw RuntimeException("missing file URI"))
  }

  override suspend fun doWork(): Result {
    val resultBuilder = Data.Builder()
      .putString("status", "Queued")
    // Only a failure state clears this, and a completion arriving after it does not set it back.
    var successFlag = true
    withContext(dispatcherProvider.defaultDispatcher) {
      uploadManager.upload(fileUri, FileUploadType.ProfileAvatar)
        .flowOn(dispatcherProvider.ioDispatcher)
        .collect { state ->
          when (state) {
            is UploadProgress -> {
              Timber.d("file upload progress $state")
              resultBuilder.putString(
                "status",
                state.progress.name
              )
              setProgress(resultBuilder.build())
            }
            is UploadComplete -> {
              Timber.d("file upload success")
              resultBuilder.putString("fileId", state.fileId)
            }
            is UploadFailure -> {
              Timber.d("file upload failed")
              resultBuilder.putString("error", state.error.message)
              successFlag = false
            }
          }
        }
    }
    return if (successFlag) {
      Result.success(resultBuilder.build())
    } else {
      Result.failure(resultBuilder.build())
    }
  }
}
