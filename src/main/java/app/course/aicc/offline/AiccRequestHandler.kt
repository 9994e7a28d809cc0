/*
 * Answers AICC requests that an offline web view intercepts, without using the network. The
 * request body is parsed as a URL query, and its `command` field chooses one of three handlers.
 * GETPARAM builds an `aicc_data` block from the newest stored progress row, the user profile and
 * the package's vendor data. PUTPARAM updates the enrollment status, stores a new progress row and
 * queues the raw request for later sync. EXITAU queues an exit call and signals the window to
 * close, and any other command gets the plain success reply.
 */
package app.course.aicc.offline

import android.net.UrlQuerySanitizer
import android.webkit.WebResourceResponse
import androidx.lifecycle.MutableLiveData
import app.assessment.data.entity.AiccLessonProgressEntity
import app.course.offline.profile.UserCourseSync
import app.data.course.lesson.CourseLessonDataSource
import app.data.mapper.account.UserProfileRepositoryImpl
import app.data.offline.OfflineLessonRepository
import app.data.repository.course.offline.OfflineCourseEnrollmentRepository
import app.data.statement.OfflineWebResourceRequest
import app.ext.createNullTypeWebResponse
import app.ext.getStringOrEmpty
import app.logging.Logger
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory
import com.beltezo.app.domain.type.lesson.aicc.AiccStateData

class AiccRequestHandler(
    private val aiccRepository: CourseLessonDataSource,
    private val offlineCourseApiCallRepository: OfflineLessonRepository,
    private val offlineApiCallFactory: OfflineApiCallFactory
) {
    /**
     * Success reply for commands that return no data: error code 0 and its text, one `key=value`
     * per line.
     */
    private val defaultResponse = buildString {
        appendLine("error=0")
        appendLine("error_text=Successful")
    }

    suspend fun execute(
        courseInfo: CourseInfo,
        courseDetails: CourseDetails,
        lesson: CourseLessonDetail,
        request: OfflineWebResourceRequest,
        windowClosed: MutableLiveData<Boolean>
    ): WebResourceResponse {
        // A request with no body still gets the success reply rather than an error, so even a
        // GETPARAM without a payload returns no `aicc_data`.
        val byteData = request.payload ?: return createNullTypeWebResponse(defaultResponse)
        // Kotlin's `String(ByteArray)` decodes the bytes as UTF-8.
        val text = String(byteData)

        // Extract commands from URL request
        val urlSanitizer = UrlQuerySanitizer()
        // Without this, unregistered keys such as `command` and `session_id` are dropped and
        // `getValue` returns null for them.
        urlSanitizer.setAllowUnregisteredParamaters(true)
        // `aicc_data` is registered with its own sanitizer rather than the one applied to
        // unregistered keys, because its value is a multi-line block with brackets and equals
        // signs.
        urlSanitizer.registerParameter("aicc_data", PassthroughValueSanitizer.instance)

        urlSanitizer.parseQuery(text)
        // `getValue` gives null when the key is absent. A null or differently cased command
        // matches no enum name and falls to the `else` branch.
        val command = urlSanitizer.getValue("command")
        Logger.info("AICC command: $command")
        when (command) {
            ScormApiAction.GETPARAM.name -> {
                val lessonId = lesson.id
                val sessionId = urlSanitizer.getValue("session_id")
                // The data source must really be a `UserCourseSync`. Any other type throws
                // `ClassCastException` here and the request fails.
                val aiccRepositoryImpl = aiccRepository as UserCourseSync
                val lessonPackageInfo = aiccRepositoryImpl.profileDao.getPackageInfo(lessonId)

                val userProfileRepository =
                    aiccRepositoryImpl.userProfileRepository as UserProfileRepositoryImpl
                val studentId = userProfileRepository.getUserId()
                // The student name is read from the profile repository's key-value storage under a
                // fixed key.
                val studentName = userProfileRepository.dataStorage
                    .getStringOrEmpty("c9649365-a97e-4cd1-b3dc-7cf88a494b80")
                val vendorData = lessonPackageInfo.systemVendor ?: ""
                // Only the most recent stored progress row is used. With no rows, every field
                // below is empty, which gives a fresh-start block.
                // (The history comes newest first.)
                val lessonData =
                    aiccRepositoryImpl.profileDao.getProgressHistory(lessonId).firstOrNull()
                // Follows the AICC group layout: `[Core]` keywords, suspend data verbatim under
                // `[Core_Lesson]`, vendor data under `[Core_Vendor]` and an empty `[Comments]`
                // group. `Credit` is always fixed to `Credit`.
                val coreData = buildString {
                    appendLine("[Core]")
                    appendLine("Student_ID=${studentId}")
                    appendLine("Student_Name=${studentName}")
                    appendLine("Lesson_Location=${lessonData?.lessonLocation.orEmpty()}")
                    appendLine("Credit=Credit")
                    appendLine("Lesson_Status=${lessonData?.lessonStatus.orEmpty()}")
                    appendLine("Score=${lessonData?.score.orEmpty()}")
                    appendLine("Time=${lessonData?.time.orEmpty()}")
                    appendLine("[Core_Lesson]")
                    appendLine("${lessonData?.suspendData.orEmpty()}")
                    appendLine("[Core_Vendor]")
                    appendLine("${vendorData}")
                    appendLine("[Comments]")
                    appendLine()
                }
                Logger.info("return AICC data, $coreData")
                // `coreData` already ends with a newline, so `appendLine` leaves a blank line
                // after the block.
                val responseText = buildString {
                    appendLine("error=0")
                    appendLine("error_text=Successful")
                    appendLine("aicc_data=")
                    appendLine(coreData)
                }
                return createNullTypeWebResponse(responseText)
            }

            ScormApiAction.PUTPARAM.name -> {
                val aiccData = urlSanitizer.getValue("aicc_data")
                val sessionId = urlSanitizer.getValue("session_id")
                // The session id and the raw `aicc_data` text are both passed to
                // `AiccStateData.parse`.
                val data = AiccStateData.parse(sessionId, aiccData)
                val aiccRepositoryImpl = aiccRepository as UserCourseSync
                val lessonStatus = data.lessonStatus
                Logger.info("AICC lesson status update, $lessonStatus")

                (aiccRepositoryImpl.enrollmentRepository as OfflineCourseEnrollmentRepository)
                    .markLessonStatus(courseInfo, courseDetails, lesson, lessonStatus)

                // Each PUTPARAM appends a row stamped with the current time. GETPARAM reads back
                // the newest row.
                aiccRepositoryImpl.profileDao.insertProgress(
                    AiccLessonProgressEntity(
                        lessonId = lesson.id,
                        sessionId = data.attemptId,
                        lessonLocation = data.lessonLocation,
                        lessonStatus = data.status,
                        score = data.score,
                        time = data.time,
                        suspendData = data.suspendData,
                        createdAt = System.currentTimeMillis()
                    )
                )

                // The body is the whole form-encoded request text, so the queued call carries
                // exactly what the content sent.
                val aiccPutApiCall = offlineApiCallFactory.createAiccPutApiCall(
                    attemptId = urlSanitizer.getValue("session_id"),
                    courseId = courseInfo.id,
                    lessonId = lesson.id,
                    body = text
                )
                // The call is only queued here, so the content gets the success reply whether or
                // not a network is available.
                offlineCourseApiCallRepository.submitOfflineCall(aiccPutApiCall)
                return createNullTypeWebResponse(defaultResponse)
            }

            ScormApiAction.EXITAU.name -> {
                val sessionId = urlSanitizer.getValue("session_id")
                val exitAuApiCall = offlineApiCallFactory.createAiccExitApiCall(
                    attemptId = sessionId,
                    courseId = courseInfo.id,
                    lessonId = lesson.id
                )
                offlineCourseApiCallRepository.submitOfflineCall(exitAuApiCall)
                // Runs on the web view's request thread, so the value is posted to the main thread.
                windowClosed.postValue(true)
                return createNullTypeWebResponse(defaultResponse)
            }
            else -> {
                // default response as success
                Logger.info("unsupported command: $command, return success")
                return createNullTypeWebResponse(defaultResponse)
            }
        }
    }
}

// Kotlin form of the Java entity constructor, so the progress row is built with named arguments.
private fun AiccLessonProgressEntity(
    lessonId: String?, sessionId: String?, lessonLocation: String?, lessonStatus: String?, score: String?,
    time: String?, suspendData: String?, createdAt: Long
) = app.assessment.data.entity.AiccLessonProgressEntity(
    lessonId, sessionId, lessonLocation, lessonStatus, score, time, suspendData, createdAt
)
