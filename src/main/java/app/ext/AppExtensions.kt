package app.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceResponse
import androidx.work.WorkInfo
import app.assessment.data.entity.ActivityProfileEntity
import app.assessment.data.entity.ActivityStateEntity
import app.assessment.data.entity.AssessmentOptionEntity
import app.assessment.data.entity.AssessmentQuestionEntity
import app.course.detail.CourseStatusColors
import app.course.item.CourseItemViewModel
import app.course.offline.CompletedLessonsProgress
import app.course.offline.CourseSyncProgress
import app.course.offline.CourseSyncRepository
import app.course.usecase.xapi.XapiAction
import app.data.statement.OfflineWebResourceRequest
import app.prefs.PreferenceStore
import app.storage.csv.CoroutineDispatchers
import app.usecase.course.CourseEnrollmentUseCase
import com.beltezo.app.domain.type.brand.BrandInfo
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetailResponse
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.domain.type.course.EnrollmentStatus
import com.beltezo.app.domain.type.course.LessonContentType
import com.beltezo.app.domain.type.course.LessonType
import com.beltezo.app.domain.type.course.isAccessible
import com.beltezo.app.domain.type.course.offline.ActivityProfile
import com.beltezo.app.domain.type.course.offline.ActivityState
import com.beltezo.app.domain.type.lesson.assessment.AssessmentOption
import com.beltezo.app.domain.type.lesson.assessment.AssessmentQuestion
import com.beltezo.app.domain.type.lesson.assessment.QuestionType
import com.beltezo.app.domain.type.lesson.assessment.ResetResponseRequestParams
import com.beltezo.app.domain.type.lesson.assessment.SubmitResponseRequestParams
import com.beltezo.learn.R
import com.squareup.moshi.JsonAdapter
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.time.Instant
import java.util.UUID
import kotlin.math.roundToInt

/** Host of the placeholder base URL that the LMS calls are built on. */
private const val PLACEHOLDER_HOST = "default-host.example"

/**
 * The stored string, or [default] (empty) when the key holds none.
 */
@JvmOverloads
fun PreferenceStore.getStringOrEmpty(key: String, default: String = ""): String =
    getString(key, default) ?: default

fun dpToPixels(dp: Int, resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A call to the LMS: the placeholder host the API calls are built on, or the stored LMS host.
 */
fun HttpUrl.isLmsHost(lmsHost: String?): Boolean =
    host == PLACEHOLDER_HOST || (!lmsHost.isNullOrEmpty() && host.equals(lmsHost, ignoreCase = true))

/**
 * Reads the body, logs it and closes it.
 */
fun ResponseBody.logResponseBody() {
    Timber.d(use { it.string() })
}

/**
 * Runs the call and closes the body unread; a status other than 2xx throws HttpException.
 */
fun Call<ResponseBody>.closeResponse(): Response<ResponseBody> {
    val response = execute()
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    response.body()?.close()
    return response
}

/**
 * Runs the call and hands back its body; a status other than 2xx or no body throws HttpException.
 */
fun Call<ResponseBody>.getBodyOrThrow(): ResponseBody {
    val response = execute()
    val body = response.body()
    if (!response.isSuccessful || body == null) {
        throw HttpException(response)
    }
    return body
}

fun <T> parseBodyJson(body: ResponseBody, adapter: JsonAdapter<T>): T? =
    body.use { adapter.fromJson(it.source()) }

fun createAttemptId(): String = UUID.randomUUID().toString()

/**
 * The LMS error code ("403.114" and the like) in the body of an error response, null when the
 * body carries none.
 */
fun errorCodeOf(e: HttpException): String? {
    val body = e.response()?.errorBody()?.string() ?: return null
    return try {
        JSONObject(body).optString("code").ifEmpty { null }
    } catch (ex: JSONException) {
        null
    }
}

fun HttpException.errorCodeOrNull(): String? = errorCodeOf(this)

/**
 * The password-reset link in the body of a "new password required" answer, null when the body
 * carries none. The body is peeked, so it can still be read after.
 */
fun passwordResetLinkOf(e: HttpException): String? {
    val body = e.response()?.errorBody()?.source()?.peek()?.readUtf8() ?: return null
    return try {
        JSONObject(body).optJSONObject("_links")?.optJSONObject("passwordReset")?.optString("href")?.ifEmpty { null }
    } catch (ex: JSONException) {
        null
    }
}

// The LMS names kinds and statuses in its own case ("OnlineCourse", "InProgress"); stored rows use the enum names.
fun toCourseType(name: String): CourseType = CourseType.values().first { it.name.replace("_", "").equals(name.replace("_", ""), true) }

fun getCourseTypeName(type: CourseType): String = type.name

fun toEnrollmentStatus(name: String?): EnrollmentStatus? =
    name?.let { value -> EnrollmentStatus.values().firstOrNull { statusKey(it.name) == statusKey(value) } }

// "Complete" is COMPLETED: names are compared without case, underscores and a closing D.
private fun statusKey(name: String) = name.replace("_", "").uppercase().removeSuffix("D")

fun enrollmentStatusName(status: EnrollmentStatus): String = status.name

fun getEnrollmentStatusName(status: EnrollmentStatus?): String? = status?.name

fun createJsonWebResponse(json: String): WebResourceResponse =
    WebResourceResponse("application/json", "UTF-8", ByteArrayInputStream(json.toByteArray()))

/**
 * A reply without a MIME type, for content that reads the text as it is.
 */
fun createNullTypeWebResponse(text: String): WebResourceResponse =
    WebResourceResponse(null, "UTF-8", ByteArrayInputStream(text.toByteArray()))

fun toActivityProfile(entity: ActivityProfileEntity): ActivityProfile = ActivityProfile(
    id = entity.id,
    activityId = entity.activityId,
    attemptId = entity.attemptId,
    payload = entity.payload,
    createdTime = Instant.ofEpochMilli(entity.lastModifiedTime),
)

fun toActivityState(entity: ActivityStateEntity): ActivityState = ActivityState(
    id = entity.id,
    activityId = entity.activityId,
    registrationId = entity.registrationId,
    attemptId = entity.attemptId,
    agent = entity.agent,
    payload = entity.payload,
    createdTime = Instant.ofEpochMilli(entity.lastModifiedTime),
)

fun AssessmentOptionEntity.toAssessmentOption(): AssessmentOption =
    AssessmentOption(id = id, isCorrect = isCorrect, name = name)

fun AssessmentQuestionEntity.toAssessmentQuestion(options: List<AssessmentOption>): AssessmentQuestion =
    AssessmentQuestion(
        id = id,
        name = name,
        type = QuestionType.values()[type],
        inputCharacterLimit = inputCharacterLimit,
        options = options,
        attachmentUrl = attachmentUrl,
        attachment = attachment,
        isAnswered = isAnswered,
        correctReply = correctReply,
        incorrectReply = incorrectReply,
        response = response,
        textAnswers = textAnswers,
        timeSpent = timeSpent,
        weight = weight,
    )

/**
 * What an offline assessment or survey page asks for, read from the path of its request, which
 * follows the LMS API: .../translations, .../my-exams/{id} (or my-surveys), .../attempts/{id},
 * .../submit-response, .../submit, .../reset-response.
 */
fun toAssessmentAction(request: OfflineWebResourceRequest): XapiAction {
    val segments = request.url.pathSegments
    val last = segments.lastOrNull().orEmpty()
    return when {
        last == "translations" -> XapiAction.Translations
        last == "submit-response" -> XapiAction.SubmitResponse
        last == "reset-response" -> XapiAction.ResetResponse
        last == "submit" -> XapiAction.SubmitAssessment
        segments.size >= 2 && segments[segments.size - 2] == "attempts" -> XapiAction.StartAssessment
        segments.size >= 2 && segments[segments.size - 2] in setOf("my-exams", "my-surveys") -> XapiAction.GetAssessment
        else -> XapiAction.Unknown
    }
}

private fun OfflineWebResourceRequest.bodyJson(): JSONObject =
    payload?.let { JSONObject(String(it, Charsets.UTF_8)) } ?: JSONObject()

private fun JSONObject.stringList(name: String): List<String> {
    val array = optJSONArray(name) ?: return emptyList()
    return List(array.length()) { array.getString(it) }
}

/**
 * The answer a page submits for one question of the attempt, from the request body.
 */
fun toSubmitResponseRequestParams(request: OfflineWebResourceRequest, attemptId: String): SubmitResponseRequestParams {
    val body = request.bodyJson()
    return SubmitResponseRequestParams(
        attemptId = attemptId,
        questionId = body.optString("questionId"),
        questionName = body.optString("questionName"),
        response = body.stringList("responses"),
        textAnswers = body.stringList("textAnswers"),
        hasSelection = body.optBoolean("hasSelection"),
        timeSpent = body.optLong("timeSpent"),
    )
}

/**
 * The question of the attempt whose answer a page resets, from the request body.
 */
fun toResetResponseRequestParams(request: OfflineWebResourceRequest, attemptId: String): ResetResponseRequestParams =
    ResetResponseRequestParams(attemptId, request.bodyJson().optString("questionId"))

/**
 * How the app opens a lesson. Exams, surveys, tasks and videos follow their lesson type; other
 * lessons follow their package format (SCORM, xAPI/TinCan, AICC), then their media: video sources
 * or a video, image or plain-text MIME type. A remaining object lesson is a file for another app,
 * and any other remaining lesson opens as a website.
 */
fun resolveContentType(
    type: LessonType,
    lessonFormat: String,
    mimeType: String,
    hasSources: Boolean,
): LessonContentType = when (type) {
    LessonType.Exam -> LessonContentType.ASSESSMENT
    LessonType.Survey -> LessonContentType.SURVEY
    LessonType.TaskLesson -> LessonContentType.TASK
    LessonType.VideoLesson -> LessonContentType.VIDEO
    LessonType.Unknown -> LessonContentType.UNKNOWN
    else -> when {
        lessonFormat.equals("Scorm", ignoreCase = true) -> LessonContentType.SCORM
        lessonFormat.equals("TinCan", ignoreCase = true) || lessonFormat.equals("xApi", ignoreCase = true) ->
            LessonContentType.TIN_CAN
        lessonFormat.equals("Aicc", ignoreCase = true) -> LessonContentType.AICC
        hasSources || mimeType.startsWith("video/") -> LessonContentType.VIDEO
        mimeType.startsWith("image/") -> LessonContentType.IMAGE
        mimeType.startsWith("text/plain") -> LessonContentType.TXT
        lessonFormat.equals("Website", ignoreCase = true) -> LessonContentType.BROWSER
        type == LessonType.ObjectLesson -> LessonContentType.APPLICATION
        else -> LessonContentType.BROWSER
    }
}

fun getContentType(response: CourseLessonDetailResponse): LessonContentType = resolveContentType(
    LessonType.values().firstOrNull { it.name == response.type } ?: LessonType.Unknown,
    response.lessonFormat.orEmpty(),
    response.mimeType.orEmpty(),
    !response.sources.isNullOrEmpty(),
)

fun lessonContentTypeOf(response: CourseLessonDetailResponse?): LessonContentType =
    response?.let { getContentType(it) } ?: LessonContentType.UNKNOWN

/**
 * Progress of a course download: the published progress while it runs, its output once finished
 * (with the error code and message of a failure).
 */
fun WorkInfo.toOfflineProgressState(): CompletedLessonsProgress {
    val data = if (state.isFinished) outputData else progress
    return CompletedLessonsProgress(
        data.getFloat("progress", 0f),
        state,
        data.getStringArray("completedLessonIds")?.toList() ?: emptyList(),
        outputData.getInt("errorCode", 0),
        outputData.getString("error"),
    )
}

/**
 * Progress of a course sync, read like [toOfflineProgressState].
 */
fun WorkInfo.toCourseInfoState(): CourseSyncProgress {
    val data = if (state.isFinished) outputData else progress
    return CourseSyncProgress(
        data.getFloat("progress", 0f),
        state,
        data.getString("courseId"),
        outputData.getInt("errorCode", 0),
        outputData.getString("error"),
    )
}

/**
 * One log line for an HTTP response: request method and URL, status code and message.
 */
fun describeResponse(response: okhttp3.Response): String =
    "${response.request.method} ${response.request.url} -> ${response.code} ${response.message}"

/**
 * A course can be downloaded when it is accessible (enrolled, open, not pending, not expired) and
 * not a curriculum.
 */
fun isDownloadable(course: CourseInfo): Boolean = course.isAccessible() && !course.isCurriculum

/**
 * The row of a course list. The status label is the server text named after the enrollment
 * status (IN_PROGRESS → "InProgress"); a curriculum shows its course count. A course whose access
 * date is still ahead cannot be opened.
 */
fun toCourseListItemDefaults(
    course: CourseInfo,
    appWorkManager: CourseSyncRepository,
    clearOfflineCourseEnrollmentUseCase: CourseEnrollmentUseCase,
    coroutineDispatcherProvider: CoroutineDispatchers,
    errorEvent: (Throwable) -> Unit,
    downloadAction: (CourseItemViewModel, String) -> Unit,
    syncAction: (CourseItemViewModel, String) -> Unit,
    brandInfo: BrandInfo?,
    terms: Map<String, String>,
): CourseItemViewModel {
    val status = course.enrollmentStatusWithExpiryAffects
    val statusTerm = status.name.split('_').joinToString("") { part ->
        part.lowercase().replaceFirstChar { it.titlecase() }
    }
    val statusColors = CourseStatusColors.fromStatus(
        course.hasFutureDueDate, course.hasExpirationDate, course.hasFutureAccessDate, status, brandInfo,
    )
    val courseCountText = if (course.isCurriculum) {
        "${course.courseCount} ${terms[if (course.courseCount == 1) "Course" else "Courses"].orEmpty()}"
    } else {
        ""
    }
    val isDownloadable = isDownloadable(course)
    val progress = course.progress.roundToInt()
    val actionTint = brandInfo?.let { if (isDownloadable) it.primary else it.default } ?: Color.BLACK
    return CourseItemViewModel(
        course.id,
        course.title,
        course.description,
        course.courseType,
        course.thumbnail,
        status,
        terms[statusTerm].orEmpty(),
        statusColors.statusBackgroundColor,
        courseCountText,
        course.enrolled,
        isDownloadable,
        if (isDownloadable) R.drawable.ic_download else R.drawable.ic_download_disabled,
        terms["Download"].orEmpty(),
        terms["Downloaded"].orEmpty(),
        "$progress%",
        progress,
        course.downloaded,
        course.syncNeeded,
        course.failToSyncCount,
        course.isCourseRatingEnabled,
        course.displayRating,
        course.displayTotalRating,
        course.hasFutureDueDate,
        course.hasExpirationDate,
        course.hasFutureAccessDate,
        !course.hasFutureAccessDate,
        errorEvent,
        brandInfo,
        actionTint,
        appWorkManager,
        downloadAction,
        syncAction,
        clearOfflineCourseEnrollmentUseCase,
        coroutineDispatcherProvider,
    )
}
