/*
 * Downloads lesson content through the download API into per-lesson folders under the external
 * files directory and returns the resulting folder or file path. Assessment and survey lessons
 * first request the lesson HTML. Their metadata is then saved through the content or grade source,
 * and each question attachment not yet on disk is fetched. SCORM, Tin Can and AICC lessons arrive
 * as a zip that is written beside the lesson folder, extracted into it and then removed; AICC also
 * stores its first assignable-unit row. Documents and videos are streamed to one file in a freshly
 * emptied folder.
 */
package app.data.repository.course.offline

import app.data.course.content.CourseContentSource
import app.data.course.grade.GradeSource
import app.data.course.lesson.CourseLessonDataSource
import app.data.offline.OfflineStorageSource
import app.course.manifest.CourseManifestParser
import app.assessment.data.entity.AiccLessonPackageInfoEntity
import app.course.offline.profile.UserCourseSync
import app.error2.AssessmentDownloadError
import app.ext.closeResponse
import app.ext.createAttemptId
import app.ext.getBodyOrThrow
import app.network.api.LessonDownloadApi
import app.storage.AssetReader
import app.storage.FileManager
import com.beltezo.app.domain.type.course.CourseLessonDetail
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile
import retrofit2.HttpException
import timber.log.Timber

/**
 * AICC downloads cast offlineAiccRepository to UserCourseSync, so for those lessons the object
 * passed here must have that type or a ClassCastException is thrown.
 */
internal class LessonDownloaderImpl(
    private val courseDownloadApi: LessonDownloadApi,
    private val assessmentRepository: CourseContentSource,
    private val surveyMetaRepository: GradeSource,
    val offlineAiccRepository: CourseLessonDataSource,
    @JvmField val fileUtil: FileManager,
    private val manifestXmlParser: CourseManifestParser,
    private val assetUtils: AssetReader,
) : OfflineStorageSource {
    /**
     * Only an HTTP 409 from the HTML request turns into AssessmentDownloadError; any other
     * HttpException is caught and the method goes on. The response is closed without its body
     * being read.
     */
    override suspend fun downloadAssessmentLesson(lessonId: String): String {
        try {
            courseDownloadApi.downloadLessonHtml(lessonId).closeResponse()
        } catch (e: HttpException) {
            if (e.code() == 409) {
                throw AssessmentDownloadError.instance
            }
        }
        val dirPath = lessonDirectory(lessonId)
        // The folder must exist before the attempt source and the attachment writes use it; mkdirs
        // returning false for an existing folder is not treated as an error.
        File(dirPath).mkdirs()

        val attemptCount = 1
        // With attemptCount at 1 the block runs exactly once, saving one attempt under a fresh id.
        repeat(attemptCount) {
            val attemptId = createAttemptId()
            val attempt = assessmentRepository.saveAssessmentAttempt(
                lessonId,
                dirPath,
                attemptId
            )
            Timber.d("assessment attempt saved $attemptId")
            attempt.details.questions.forEach { question ->
                if (question.hasAttachment) {
                    // A question flagged with an attachment but with a null or empty URL is only
                    // logged and downloads nothing.
                    if (question.attachmentUrl?.isNotEmpty() == true) {
                        val attachmentPath = question.getLocalAttachmentPath(dirPath)
                        val file = File(attachmentPath)
                        // Attachments already on disk are skipped, so repeating the download only
                        // fetches files that are missing.
                        if (file.exists()) {
                            Timber.d("skip download attachment, file already exist at $attachmentPath")
                        } else {
                            Timber.d("download attachment from ${question.attachmentUrl}")
                            val body = courseDownloadApi.downloadUrl(question.attachmentUrl!!).getBodyOrThrow()
                            fileUtil.saveFileToDisk(attachmentPath, body.byteStream())
                            Timber.d("attachment downloaded at $attachmentPath")
                        }

                    } else {
                        Timber.d("attachment URL is null")
                    }
                }
            }

        }
        return dirPath
    }

    fun downloadLargeFile2(
        docName: String,
        downloadLink: String,
        mimeType: String,
        directory: String
    ): String {
        // Any earlier content in the folder is removed first, so the folder then holds only this
        // file; for example, directory "/ext/42" and docName "a.pdf" give "/ext/42/a.pdf".
        fileUtil.deleteFile(directory)
        val isDirectoryCreated: Boolean = File(directory).mkdirs()
        Timber.d("createDirectory($directory)=$isDirectoryCreated")

        // Specify the file name and destination directory
        val fileName = docName
        val destinationDir = directory
        val fullPath = destinationDir + File.separator + fileName

        Timber.d("downloadLargeFile() - downloadPath: $fullPath")

        val res = courseDownloadApi.downloadWithMimeType(downloadLink, mimeType)
        val body = res.getBodyOrThrow()
        // Used only for logging; OkHttp reports -1 when the length is unknown.
        val contentLength = body.contentLength() // Get the content length
        Timber.d("stream response content length, $contentLength")
        fileUtil.saveFileToDisk(fullPath, body.byteStream())
        return fullPath
    }

    @Throws(IOException::class)
    fun downloadAndUnzipLesson(lesson: CourseLessonDetail): String {
        val res = courseDownloadApi.downloadLessonZip(lesson.id)
        val body = res.getBodyOrThrow()
        val dirPath = lessonDirectory(lesson.id)
        // The zip sits beside the target folder, for example "/ext/42.zip" for folder "/ext/42",
        // so it is not inside the extraction target.
        val zipPath = "$dirPath.zip"
        fileUtil.deleteFile(dirPath)
        fileUtil.saveFileToDisk(zipPath, body.byteStream())

        Timber.d("Unzip files from $zipPath to $dirPath")
        val destDir = File(dirPath)

        // The folder was deleted just above, so this fails only when that deletion left the folder
        // in place.
        if (destDir.exists()) {
            throw RuntimeException("Targeted extract location is not empty, ${destDir.path}")
        }
        destDir.mkdir()

        val zipFile = ZipFile(zipPath)
        // The enumeration is taken before use, and use closes the zip after the loop even if an
        // entry throws.
        val entries = zipFile.entries()

        zipFile.use {
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryDestination = File(destDir, entry.name)
                // Reject entries that would be extracted outside the target directory
                if (!entryDestination.canonicalPath.startsWith(destDir.canonicalPath)) {
                    throw SecurityException("unzip file traversal outside of the targeted dir, ${entryDestination.canonicalPath}")
                }
                // Parent folders are created for nested entries whose directory entries come later
                // or are absent from the archive.
                if (entryDestination.parentFile?.exists() == false) {
                    entryDestination.parentFile?.mkdirs()
                }
                if (entry.isDirectory) {
                    entryDestination.mkdir()
                } else {
                    FileOutputStream(entryDestination).use { output ->
                        zipFile.getInputStream(entry).use { input ->
                            input.copyTo(output)
                        }
                    }
                }
                // Each extracted file and folder keeps the timestamp stored in its zip entry.
                entryDestination.setLastModified(entry.time)
            }
        }

        // The zip is removed only after every entry is extracted; if an exception is thrown
        // earlier, it stays on disk.
        fileUtil.deleteFile(zipPath)
        return dirPath
    }

    override suspend fun downloadSurveyLesson(lessonId: String) : String {
        try {
            courseDownloadApi.downloadLessonHtml(lessonId).closeResponse()
        } catch (e: HttpException) {
            if (e.code() == 409) {
                throw AssessmentDownloadError.instance
            }
        }
        val dirPath = lessonDirectory(lessonId)
        File(dirPath).mkdirs()

        // The grade source writes the survey metadata into the lesson folder; its questions then
        // go through the same attachment loop as assessments.
        val surveyMeta = surveyMetaRepository.saveSurveyMeta(lessonId, dirPath)
        surveyMeta.questions.forEach { question ->
            if (question.hasAttachment) {
                if (question.attachmentUrl?.isNotEmpty() == true) {
                    val attachmentPath = question.getLocalAttachmentPath(dirPath)
                    val file = File(attachmentPath)
                    if (file.exists()) {
                        Timber.d("skip download attachment, file already exist at $attachmentPath")
                    } else {
                        Timber.d("download attachment from ${question.attachmentUrl}")
                        val body = courseDownloadApi.downloadUrl(question.attachmentUrl!!).getBodyOrThrow()
                        fileUtil.saveFileToDisk(attachmentPath, body.byteStream())
                        Timber.d("attachment downloaded at $attachmentPath")
                    }

                } else {
                    Timber.d("attachment URL is null")
                }
            }
        }

        return dirPath
    }

    override fun downloadLesson(lesson: CourseLessonDetail): String {
        // FileManager builds the file name from the source URL and the lesson id; the source URL
        // is also the download link.
        val filename = fileUtil.lessonFileName(lesson.source, lesson.id)
        return downloadLargeFile2(filename, lesson.source, lesson.mimeType, lessonDirectory(lesson.id))
    }

    /**
     * For example, an external files folder "/ext" and lesson "42" give "/ext/42".
     */
    override fun lessonDirectory(lessonId: String) = fileUtil.externalFilesDir() + File.separator + lessonId

    override fun downloadScormLesson(lesson: CourseLessonDetail): String = downloadAndUnzipLesson(lesson)

    override fun downloadTinCanLesson(lesson: CourseLessonDetail): String = downloadAndUnzipLesson(lesson)

    override fun downloadAiccLesson(lesson: CourseLessonDetail): String = downloadAndUnzipLesson(lesson)
        .also { saveAiccPackageInfo(lesson.id, it) }

    /**
     * Stores the package's first assignable unit (the first row of its .au file, whose columns
     * are named in the header row), so the lesson can start from its page offline.
     */
    private fun saveAiccPackageInfo(lessonId: String, dirPath: String) {
        // Uses the first file whose extension is "au" in any letter case, and drops blank lines
        // before parsing.
        val rows = File(dirPath).listFiles()!!.first { it.extension.equals("au", true) }.readLines()
            .filter { it.isNotBlank() }
            .map { line -> line.split(Regex(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")).map { it.trim().removeSurrounding("\"") } }
        // Lower-cased header names are paired with the first data row. For example, header
        // File_Name over value index.html gives au["file_name"] = "index.html"; a column that is
        // not present leaves that entity field null.
        val au = rows[0].map { it.lowercase() }.zip(rows[1]).toMap()
        (offlineAiccRepository as UserCourseSync).profileDao.insertPackageInfo(
            AiccLessonPackageInfoEntity(lessonId, au["file_name"], au["system_id"], au["core_vendor"], au["command_line"])
        )
    }

    /**
     * Video lessons use the same single-file path as documents.
     */
    override fun downloadVideoLesson(lesson: CourseLessonDetail): String = downloadLesson(lesson)

    /**
     * Keeps the course thumbnail in the external files folder under its file name; a course
     * without one downloads nothing.
     */
    override fun downloadThumbnail(url: String?) {
        if (url.isNullOrEmpty()) return
        val body = courseDownloadApi.downloadUrl(url).getBodyOrThrow()
        // lessonDirectory only adds the external files prefix here, so the thumbnail is stored as
        // a file directly in that folder rather than in a lesson folder.
        fileUtil.saveFileToDisk(lessonDirectory(fileUtil.lessonFileName(url, "thumbnail")), body.byteStream())
    }

    override fun deleteAllDownload() {
        // Clearing the whole external files folder removes every lesson folder and thumbnail
        // written through lessonDirectory.
        fileUtil.deleteFile(fileUtil.externalFilesDir())
    }
}
