/*
 * Stores course API calls made while offline in a local table and replays them later.
 * submitOfflineCall prefixes relative URLs with the v2 base and saves a row. downloadLessonFile
 * reads a lesson's saved rows, sends each in turn through transmitApiCall, emits progress between
 * 5 and 95, and finally asks the queue to sync the course. transmitApiCall asks the
 * OfflineTaskQueue whether to send, picks the request from the call type, then tells the queue and
 * prunes the stored rows. Every database access goes through the DAO, which is fetched fresh from
 * the database on each use.
 */
package app.data.repository.course.offline

import androidx.lifecycle.LiveData
import app.assessment.data.entity.LessonSessionDao
import app.data.offline.HttpMethod
import app.assessment.data.entity.OfflineCourseApiCallEntity
import app.data.offline.OfflineLessonRepository
import app.data.offline.OfflineTaskQueue
import app.error2.AssessmentSyncError
import app.ext.closeResponse
import app.logging.Logger
import app.net.encryption.JsonAdapterProvider
import app.network.ApiException
import app.network.api.AbsorbApi
import app.storage.csv.CsvSource
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.UpdateLessonActivityRequest
import com.beltezo.app.domain.type.course.offline.OfflineApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

private const val baseUrlV2 = "https://default-host.example/api/rest/v2"

class OfflineCourseApiCallRepositoryImpl(
  private val accountApi: AbsorbApi,
  private val db: AppDatabase,
  private val responseConversionAdapter: JsonAdapterProvider,
  private val analyticTracker: CsvSource,
) : OfflineLessonRepository {

  private val catalogDao: LessonSessionDao
    get() = db.getCatalogDao()

  override suspend fun submitOfflineCall(call: OfflineApiCall) {
    Logger.info("queue API call $call")
    val url = run {
      when {
        // Relative paths get the v2 base URL and absolute URLs are stored unchanged. This matches
        // how countQueuedAttempts builds its endpoint, so stored and looked-up URLs compare
        // equal.
        call.url.startsWith("/") -> baseUrlV2 + call.url
        else -> call.url
      }
    }
    // The id is passed as 0. The stored row's id is what downloadLessonFile later copies into
    // OfflineApiCall.id, and transmitApiCall passes it to deleteOlderThan.
    catalogDao.insert(
      OfflineCourseApiCallEntity(
        id = 0,
        attemptId = call.attemptId,
        courseId = call.courseId,
        lessonId = call.lessonId,
        type = call.type,
        url = url,
        body = call.body,
      )
    )
  }

  override fun observeOfflineLessonIds(): LiveData<List<String>> {
    return catalogDao.observeSessionIds()
  }

  override suspend fun getLastAttemptId(lessonId: String): String {
    val attempt = catalogDao.loadSession(lessonId)
    // Throws when no session row exists for the lesson or when that row has a null attemptId.
    return attempt?.attemptId ?: throw RuntimeException("Cannot find attempt record by lessonId=$lessonId")
  }

  override fun deleteOfflineLesson(courseId: String) {
    val deletedCount = catalogDao.deleteSessions(courseId)
    Logger.info("$deletedCount API calls deleted")
  }

  override fun countQueuedAttempts(lessonDetail: CourseLessonDetail): Int {
    // The endpoint is normalised the same way as in submitOfflineCall, so "/x" is looked up as the
    // v2 base plus "/x". Otherwise the count would miss stored rows.
    var endPoint = OfflineApiCall.getAttemptEndpointUrl(lessonDetail)
    if (endPoint.startsWith("/")) {
      endPoint = baseUrlV2 + endPoint
    }
    return catalogDao.countCalls(lessonDetail.id, endPoint)
  }

  override suspend fun downloadLessonFile(lessonId: String, queue: OfflineTaskQueue): Flow<Float> = flow {
    // The first 5 is emitted before any call is sent, and the loop then fills progress up to 95.
    emit(5.0F)

    val calls = catalogDao.getSessions(lessonId).map {
      OfflineApiCall(
        id = it.id,
        attemptId = it.attemptId,
        courseId = it.courseId,
        lessonId = it.lessonId,
        type = it.type,
        url = it.url,
        body = it.body,
      )
    }
    val count = calls.size
    var progress = 0F
    for (call in calls) {
      transmitApiCall(call, queue)
      progress += 1f
      // With 4 calls this emits 23.75, 47.5, 71.25 and 95. With no calls the loop is skipped, only
      // 5 is emitted, and the sync below still runs.
      emit((progress / count) * 95)
    }

    // Reached only if every transmit returned normally. An exception ends the flow before the
    // course sync.
    queue.postCourseSync(lessonId)
  }

  private suspend fun transmitApiCall(call: OfflineApiCall, queue: OfflineTaskQueue) {
    // Only calls the queue lets through are sent. Their responses are submitted before sending,
    // and the queue is told after the call succeeds.
    if (queue.canSend(call)) {
      queue.submitResponses(call)
      Logger.info("transmit API call $call")
      try {
        when (call.type) {
          HttpMethod.GET -> {
            accountApi.downloadFile(call.url)
          }
          HttpMethod.POST -> {
            // The content type depends only on whether the URL contains aiccEndpointUrl.
            val mimeType = when {
              call.url.contains(OfflineApiCall.aiccEndpointUrl) -> {
                "application/x-www-form-urlencoded"
              }
              else -> "application/json; charset=utf-8"
            }

            val request = call.body.toRequestBody(mimeType.toMediaTypeOrNull())
            accountApi.uploadToUrl(call.url, request).closeResponse()
          }
          HttpMethod.UPDATE_LESSON_ACTIVITY -> {
            val body = responseConversionAdapter
              .adapterFor(UpdateLessonActivityRequest::class.java)
              .fromJson(call.body)

            val response = body?.let {
              accountApi.patchLessonActivity(call.url, it)
            }

            // If the stored body parses to null, no request is made and only a warning is logged.
            // The call then still counts as transmitted and is pruned below.
            when (response) {
              null -> {
                Logger.warn("could not parse request ${call.body}")
              }
              else -> {}
            }
          }
        }
      } catch (error: IOException) {
        Logger.error(error, "IO error on transmit progress call, $call")
        // Rethrowing skips queue.transmit and deleteOlderThan, so the stored row is kept.
        throw error
      } catch (error: ApiException) {
        Logger.error(error, "API error on transmit progress call, $call")
        when {
          // a conflict on an assessment or survey attempt is reported as its own error
          (call.isAssessmentAttemptApiCall || call.isSurveyAttemptApiCall) && error.code() == 409 -> {
            throw AssessmentSyncError.instance
          }
          else -> {
            // Other API errors, including a 409 on calls that are not attempts, are reported with
            // the call's text before being rethrown.
            analyticTracker.reportCrash(
              error,
              mapOf("OfflineCourseApiCallEntity" to call.toString())
            )
            throw error
          }
        }
      }
    } else {
      Logger.info("skip API call $call")
    }

    // Runs both after a successful send and after a skip, so skipped calls are also handed to the
    // queue and pruned from storage.
    queue.transmit(call)
    catalogDao.deleteOlderThan(call.id)
  }

  companion object {
    /** Static form of transmitApiCall, as TransmitCallContinuation calls it. */
    @JvmStatic
    suspend fun transmitCall(repository: OfflineCourseApiCallRepositoryImpl, call: OfflineApiCall, queue: OfflineTaskQueue) =
      repository.transmitApiCall(call, queue)
  }
}

// Kotlin form of the Java entity constructor, so the stored call is built with named arguments.
private fun OfflineCourseApiCallEntity(
  id: Long, attemptId: String?, courseId: String?, lessonId: String?, type: HttpMethod?, url: String?, body: String?
) = app.assessment.data.entity.OfflineCourseApiCallEntity(id, attemptId, courseId, lessonId, type, url, body)
