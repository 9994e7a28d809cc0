/*
 * Uploads a file for an upload type and reports each stage to the caller's flow. The file info is
 * read through the content resolver and resized to the type's constraints, and the result is
 * streamed as a multipart request through uploadApi. The returned id is then passed to the scan
 * wait and the claim. The upload notification is shown with true at the start and with false once
 * the claim returns. Any exception ends in a failure notification and an emitted UploadFailure.
 */
package app.data.net.upload

import android.net.Uri
import com.beltezo.app.domain.type.account.FileUploadType
import app.upload.UploadFailure
import app.upload.UploadProgress
import app.upload.UploadState
import app.upload.UploadStatus
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import com.beltezo.learn.R
import timber.log.Timber

/**
 * Uploads the (optionally resized) file at [uri] as a multipart request and reports the progress to [flow].
 * A failure is shown as an "Uploading failed" notification and emitted to [flow] as [UploadFailure].
 */
internal suspend fun FileUploadManager.runUploadFile(
  uri: Uri,
  uploadType: FileUploadType,
  flow: FlowCollector<UploadState>,
) {
  notificationService.showUploadNotification(uploadType, true)
  uploadType.run {
    try {
      val originFileInfo = queryFileInfo(device.getContentResolver(), uri)
      // All later steps use processedFileInfo, not the original file info.
      val processedFileInfo = resizeImage(originFileInfo, this.constrains)

      Timber.d("file info $processedFileInfo")

      // A null input stream throws here, so the catch block reports it as an upload failure.
      val requestBody =
        InputStreamRequestBody(
          processedFileInfo.mimeType,
          processedFileInfo.fileSize,
          contentResolver.openInputStream(processedFileInfo.uri)
            ?: throw RuntimeException("cannot open processed file"),
        )
      val requestBodyDescription = MultipartBody.Part.createFormData(processedFileInfo.fileName, "undefined")
      val requestBodyMultipart =
        MultipartBody.Part.createFormData(
          processedFileInfo.fileName,
          processedFileInfo.fileName,
          requestBody,
        )
      val resp = uploadApi.uploadFile(
        file = requestBodyMultipart,
        meta = requestBodyDescription,
      )
      flow.emit(UploadProgress(UploadStatus.FileUploaded))
      Timber.d("upload response $resp")
      // claimFile runs only after awaitFileScan returns, and both use the id from the upload
      // response.
      awaitFileScan(resp.id, flow)
      claimFile(resp.id, uploadType, flow)
      notificationService.showUploadNotification(uploadType, false)
    } catch (e: Exception) {
      e.message
      val updateChannelId = with(notificationService) {
        // The channel id depends on whether the app is in the foreground.
        if (lifecycleListener.inForeground) "e44fe5b6-38d1-4784-ae37-1a3a2890d5eb" else "65e455aa-6955-468c-bdfa-2ae3296821a8"
      }

      val notificationBuilder = NotificationCompat.Builder(notificationService.application, updateChannelId)
        .apply {
          setContentTitle("Uploading failed")
        }

      // This when is used as a value, so every FileUploadType needs a branch here.
      val notificationSettings = when (this) {
        FileUploadType.ProfileAvatar -> {
          notificationBuilder.apply {
            setContentText("User avatar")
            setSmallIcon(R.drawable.ic_error_outlined)
          }
        }
      }

      notificationSettings.setPriority(1)
      notificationService.notificationManager.cancel(20210226)
      notificationService.notificationManager.notify(20210307, notificationSettings.build())

      // The exception is not rethrown, so the caller sees the failure only through the flow.
      flow.emit(UploadFailure(e))
    }
  }
}
