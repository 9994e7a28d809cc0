/*
 * Uploads a content URI as a cold flow of UploadState values, where upload hands its flow
 * collector to runUploadFile and nothing runs until the flow is collected. The helpers read a
 * file's name, size and type from the content resolver, and shrink, rotate and recompress an image
 * into a temporary JPEG when the config is an ImageUploadConfig. Further helpers claim a file by
 * its claim check and poll its scan status. The claim and scan helpers report progress by emitting
 * UploadProgress and UploadComplete into the collector passed down to them, and they fail by
 * throwing RuntimeException.
 */
package app.data.net.upload

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import app.network.api.FileUploadApi
import app.lms.mobile.device.AndroidDevice
import app.platform.DeviceContext
import app.notification.NotificationHelper
import app.storage.csv.ContentResolverProvider
import app.storage.csv.StorageFileHolder
import app.upload.FileUploadConfig
import app.upload.ImageUploadConfig
import app.upload.UploadComplete
import app.upload.UploadProgress
import app.upload.UploadSource
import app.upload.UploadState
import app.upload.UploadStatus
import com.beltezo.app.domain.type.account.FileClaimRequest
import com.beltezo.app.domain.type.account.FileClaimStatus
import com.beltezo.app.domain.type.account.FileScanStatus
import com.beltezo.app.domain.type.account.FileUploadResponse
import com.beltezo.app.domain.type.account.FileUploadType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import timber.log.Timber
import java.io.File
import java.util.UUID
import kotlin.math.log2
import kotlin.math.pow

class FileUploadManager(
    internal val device: DeviceContext,
    internal val uploadApi: FileUploadApi,
    internal val notificationService: NotificationHelper
) : UploadSource {
    /**
     * Its file is used as the directory in which resizeImage creates its temporary compressed
     * images.
     */
    private val fileStorage = StorageFileHolder(device)
    private val contentReader = ContentResolverProvider(device)
    /**
     * The cast makes construction throw ClassCastException unless device is an AndroidDevice.
     */
    internal val contentResolver: ContentResolver = (device as AndroidDevice).contentResolver

    override fun upload(uri: Uri, uploadType: FileUploadType): Flow<UploadState> =
        flow { runUploadFile(uri, uploadType, this) }

    /**
     * Downsamples, rotates and recompresses images to fit the upload constraints;
     * other files are passed through unchanged.
     */
    internal fun resizeImage(
        originalFile: FileInfo,
        uploadConfig: FileUploadConfig?
    ): FileInfo {
        // Only an ImageUploadConfig triggers processing; a null or any other config returns a copy
        // of the original file info.
        if (uploadConfig is ImageUploadConfig) {
            val operator = contentReader.contentResolver
                .openInputStream(originalFile.uri)
            // EXIF is read through a separate stream that is closed before the image is decoded
            // from a file descriptor, and its rotation is applied after decoding; a stream that
            // cannot be opened throws.
            val exifInterface = operator?.use { ExifInterface(it) }
                ?: throw RuntimeException("cannot read exif")

            Timber.d("originalFileSize ${originalFile.fileSize}")
            val options = BitmapFactory.Options()
            // Two raised to log2 of a ratio is the ratio itself, so this is file size divided by
            // maxSizeBytes: an 8 MB file with a 2 MB limit gives 4.0, which becomes 4 below, while
            // a file under the limit gives a value below 1 that truncates to 0.
            val inSampleSize: Float =
                2.0.pow(
                    log2(
                        originalFile.fileSize.toDouble() /
                                (uploadConfig?.maxSizeBytes ?: (1024 * 1024 * 2).toLong())
                    )
                ).toFloat()
            options.inSampleSize = inSampleSize.toInt()
            Timber.d("inSampleSize ${options.inSampleSize}")
            val fileBitmap: Bitmap =
                contentReader.contentResolver
                    .openFileDescriptor(originalFile.uri, "r")?.use {
                        var orientation =
                            BitmapFactory.decodeFileDescriptor(it.fileDescriptor, Rect(), options)

                        if (orientation == null) {
                            throw RuntimeException("cannot decode image file")
                        }
                        Timber.d("width ${orientation.width}, height ${orientation.height}, size ${orientation.byteCount}")

                        // The smaller of the two ratios makes the longer side fit chunkSize: with
                        // chunkSize 1024 and a 4000x3000 bitmap, the ratios are 0.256 and 0.341,
                        // so 0.256 is used. Because both sides are compared, computing this before
                        // rotation gives the same factor as computing it after.
                        val scaleFactor: Float =
                            if (uploadConfig == null) {
                                1f
                            } else {
                                val scaleFactorWidth = uploadConfig.chunkSize.toFloat() / orientation.width
                                val scaleFactorHeight = uploadConfig.chunkSize.toFloat() / orientation.height
                                minOf(scaleFactorWidth, scaleFactorHeight)
                            }
                        val rotation = exifInterface.rotationDegrees.toFloat()
                        // Each transform copies into a new bitmap, recycles the old one at once to
                        // free its pixels, and reassigns the variable so later steps and the
                        // return value use the copy.
                        if (rotation != 0f) {
                            Timber.d("original image rotation $rotation")
                            val matrix = Matrix()
                            matrix.postRotate(rotation)
                            val rotated =
                                Bitmap.createBitmap(
                                    orientation,
                                    0,
                                    0,
                                    orientation.width,
                                    orientation.height,
                                    matrix,
                                    true
                                )
                            orientation.recycle()
                            orientation = rotated
                        }

                        // Scaling happens only below 1, so an image is shrunk but never enlarged.
                        if (scaleFactor < 1) {
                            Timber.d("scale image $scaleFactor")

                            val matrix = Matrix()
                            matrix.postScale(scaleFactor, scaleFactor)
                            val scaled =
                                Bitmap.createBitmap(
                                    orientation,
                                    0,
                                    0,
                                    orientation.width,
                                    orientation.height,
                                    matrix,
                                    true
                                )
                            orientation.recycle()
                            orientation = scaled
                        }
                        Timber.d("final bitmap: width ${orientation.width}, height ${orientation.height}, size ${orientation.byteCount}")

                        // This bitmap becomes fileBitmap; a null file descriptor skips the block
                        // and throws instead.
                        orientation
                    } ?: throw RuntimeException("cannot open image file")

            // The UUID prefix keeps names unique, and the config's extension is the suffix; this
            // method does not delete the file.
            val imageFile = File.createTempFile(
                UUID.randomUUID().toString(),
                uploadConfig.extension,
                fileStorage.file
            )
            val maxFileSize = uploadConfig.maxSizeBytes
            Timber.d("max image file size $maxFileSize")
            // Tries qualities 100, 95 and so on down to 5, which is 20 attempts, and stops at the
            // first output strictly under maxFileSize; if none fits, the file keeps the quality 5
            // output and is still returned.
            for (quality in 100 downTo 1 step 5) {
                Timber.d("compress JPEG quality $quality")
                // Reopen the file on every attempt so each quality level replaces the previous output
                imageFile.outputStream().use { outputStream ->
                    fileBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                }
                Timber.d("compressed image file size ${imageFile.length()}")
                if (imageFile.length() < maxFileSize) {
                    break
                }
            }

            // The result points at the temporary file, with its generated name and the config's
            // media type instead of the original values.
            return FileInfo(
                imageFile.name,
                imageFile.length(),
                Uri.fromFile(imageFile),
                uploadConfig.mediaType
            )
        } else {
            return FileInfo(
                originalFile.fileName,
                originalFile.fileSize,
                originalFile.uri,
                originalFile.mimeType
            )
        }
    }

    /**
     * Reads the display name and size from the first row of the query; a null cursor throws, and a
     * null type from getType leaves mimeType null.
     */
    internal fun queryFileInfo(contentResolver: ContentResolver, uri: Uri): FileInfo {
        return contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val fileSizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                val name = cursor.getString(nameIndex)
                val fileSize = cursor.getLong(fileSizeIndex)
                val type = contentResolver.getType(uri)
                FileInfo(name, fileSize, uri, type?.toMediaType())
            } ?: throw RuntimeException("fail on retrieve file")
    }

    internal suspend fun claimFile(
        fileName: String,
        type: FileUploadType,
        collector: FlowCollector<UploadState>
    ) {
        Timber.d("claim file")
        val response = uploadApi.claimFile(
            FileClaimRequest(
                claimCheckId = fileName,
                fileUploadType = type
            )
        )
        // FileClaimed is emitted after the request returns, whatever status the response has.
        collector.emit(UploadProgress(UploadStatus.FileClaimed))
        // Only a Claimed status completes the upload, using the id of the first returned file;
        // first() throws if files is empty, and any other status returns without completing.
        if (response.status == FileClaimStatus.Claimed) {
            val uploadInfo = response.files.first()
            Timber.d("file claimed ${uploadInfo.fileId}")
            collector.emit(UploadComplete(uploadInfo.fileId))
        }
    }

    /**
     * Polls the scan status with a doubling delay until the file is ready
     * or the delay reaches the wait limit.
     */
    internal suspend fun awaitFileScan(
        claimCheck: String,
        collector: FlowCollector<UploadState>
    ) {
        Timber.d("check file scanning")
        // Five minutes in milliseconds.
        val maxScanWaitInterval = 5 * 60 * 1000L
        // The delays double through 1, 2, 4 and so on up to 256 seconds, so there are at most 9
        // polls and about 511 seconds of waiting before the next interval, 512000, passes the
        // limit.
        var waitInterval = 1000L
        var result = null as FileUploadResponse?
        while (
            result?.status != FileScanStatus.Ready &&
            waitInterval < maxScanWaitInterval
        ) {
            // The delay comes before each poll, so the first status check happens after one
            // second, and ScanningFile is emitted before every request.
            delay(waitInterval)
            collector.emit(UploadProgress(UploadStatus.ScanningFile))
            result = uploadApi.getClaimCheck(claimCheck)
            waitInterval = waitInterval * 2
            Timber.d("scanning result $result")
        }
        // Emitted only when the file is Ready; any other final status ends the upload with an exception.
        if (result?.status != FileScanStatus.Ready) {
            throw RuntimeException("file scan did not complete")
        }
        collector.emit(UploadProgress(UploadStatus.FileReady))
    }

    companion object {
        /** Static forms of claimFile and awaitFileScan, as CreateFileClaimContinuation and ScanCheckContinuation call them. */
        @JvmStatic
        suspend fun createFileClaim(
            manager: FileUploadManager,
            fileName: String,
            type: FileUploadType,
            collector: FlowCollector<UploadState>
        ) = manager.claimFile(fileName, type, collector)

        @JvmStatic
        suspend fun scanCheck(manager: FileUploadManager, claimCheck: String, collector: FlowCollector<UploadState>) =
            manager.awaitFileScan(claimCheck, collector)
    }
}
