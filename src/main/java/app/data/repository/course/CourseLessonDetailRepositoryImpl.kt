/*
 * Loads, caches and starts course lessons. Online lesson details come from the API and are stored
 * through the event DAO. Offline starts get an attempt id locally and queue remote calls instead.
 * createLessonAttempt follows a lesson's start link to open an attempt online.
 * enqueueLessonAttempt picks or creates an id by content type, queues the attempt call, marks the
 * lesson in progress and saves the details. The launch flows delegate to PrepareLessonLaunch and
 * PrepareLessonLaunchOffline, which reach back into this repository's public fields and methods.
 */
package app.data.repository.course

import app.assessment.data.entity.SurveyAttemptEntity
import app.ext.createAttemptId
import app.ext.parseBodyJson
import app.logging.Logger
import app.network.api.AbsorbApi
import app.network.api.ApiException
import app.net.encryption.JsonAdapterProvider
import app.lms.support.course.CourseLessonDetailRepository
import app.lms.support.course.LessonDetailUnavailableException
import app.data.course.content.CourseContentSource
import app.data.offline.OfflineEventSink
import app.data.offline.OfflineLessonRepository
import app.data.course.grade.GradeSource
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonAttemptResponse
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.CourseLessonDetailResponse
import com.beltezo.app.domain.type.course.LessonContentType
import com.beltezo.app.domain.type.course.UpdateLessonActivityRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory

class CourseLessonDetailRepositoryImpl(
    val accountApi: AbsorbApi,
    val courseLessonDetailMapper: CourseLessonDetailResponseMapper,
    val courseLessonDetailsEntityMapper: CourseLessonDetailEntityMapper,
    val db: AppDatabase,
    val offlineCourseApiCallRepository: OfflineLessonRepository,
    val offlineCourseEnrollmentRepository: OfflineEventSink,
    val assessmentRepository: CourseContentSource,
    val surveyRepository: GradeSource,
    val responseConversionAdapter: JsonAdapterProvider,
    val offlineApiCallFactory: OfflineApiCallFactory,
) : CourseLessonDetailRepository {

    /**
     * Returns the parsed attempt, or null when the server answers 404. It throws for a missing
     * start link, an empty parse result or any other API error code, because only ApiException is
     * caught.
     */
    internal suspend fun createLessonAttempt(
        response: CourseLessonDetailResponse?,
    ): CourseLessonAttemptResponse? {
        return try {
            val href = response?._links?.startLessonActivity?.href
                ?: throw RuntimeException("missing startLessonActivity link")

            Logger.d("create a new attempt, $href")

            val adapter = responseConversionAdapter
                .adapterFor(CourseLessonAttemptResponse::class.java)
            // The start link is called as given, and its body is parsed with the adapter fetched
            // above.
            val body = accountApi.submitToUrl(href)

            parseBodyJson(body, adapter)
                ?: throw RuntimeException("missing startLessonActivity link")
        } catch (e: ApiException) {
            Logger.e(e)
            // Only a 404 counts as no attempt; a 500, for example, is rethrown, and
            // PrepareLessonLaunch then wraps it in LessonLaunchFailure.
            when (e.code) {
                404  -> null
                else -> throw e
            }
        }
    }

    /**
     * Offline counterpart of createLessonAttempt: it assigns an attempt id without the network,
     * then queues the attempt call, sets the lesson status and saves the details, in that order.
     */
    suspend fun enqueueLessonAttempt(
        lessonDetails: CourseLessonDetail,
        courseDetails: CourseInfo,
        lessonEnrollment: CourseDetails,
    ) {
        // Every content type other than the two below gets a fresh id from createAttemptId on each
        // call.
        val attemptId = when (lessonDetails.contentType) {
            // An assessment must already have a stored attempt for this lesson; if none is found
            // this throws, and nothing is queued or saved.
            LessonContentType.ASSESSMENT -> {
                val lessonId = lessonDetails.id
                val assessmentAttempt =
                    assessmentRepository.assessmentDao.findAttempt(lessonId, false)
                assessmentAttempt?.attemptId
                    ?: throw RuntimeException("cannot find attempt for assessment, $lessonId")
            }

            LessonContentType.SURVEY -> {
                val lessonId = lessonDetails.id
                val surveyDao = surveyRepository.surveyDao
                // A survey reuses its stored attempt, or gets a new one with offline and completed
                // both false.
                val surveyAttempt = surveyDao.findSurveyAttempt(lessonId, false)
                    ?: run {
                        val newAttempt = SurveyAttemptEntity(
                            attemptId = createAttemptId(),
                            lessonId = lessonId,
                            offline = false,
                            completed = false
                        )
                        // The new attempt is inserted before its id is used, so it stays stored
                        // even if queuing later fails.
                        surveyDao.insertSurveyAttempt(newAttempt)
                        newAttempt
                    }

                surveyAttempt.attemptId
            }

            else -> createAttemptId()
        }

        // Set before the save at the end, so the cached details carry the same id as the queued
        // call.
        lessonDetails.attemptId = attemptId

        Logger.d("enqueue attempt (attemptId=$attemptId, courseId=${courseDetails.id}) [${lessonDetails.name}]")

        // The call is only built here; submitOfflineCall below is what queues it.
        val call = offlineApiCallFactory.createLessonAttemptApiCall(
            courseDetails = courseDetails,
            lessonDetails = lessonDetails,
            attemptId = attemptId,
        )

        // enqueue a remote call
        offlineCourseApiCallRepository.submitOfflineCall(call)

        // mark lesson status as in progress
        offlineCourseEnrollmentRepository.markLessonStatus(
            course = courseDetails,
            enrollment = lessonEnrollment,
            onlineLesson = lessonDetails,
            lessonStatus = "InProgress",
        )

        // persist these details as well
        db.getEventDao().insert(courseLessonDetailsEntityMapper.toEntity(lessonDetails))
    }

    /**
     * Unlike PrepareLessonLaunch, this opens no attempt. The mapped details are cached before they
     * are returned, so getLocalLessonDetails can serve them later; a failed insert stops the
     * return.
     */
    override suspend fun fetchLessonDetails(id: String): CourseLessonDetail {
        val response = accountApi.getCourseLessonDetail(id)
        val result = courseLessonDetailMapper.map(response, CourseLessonAttemptResponse(""))

        val entity = courseLessonDetailsEntityMapper.toEntity(result)

        db.getEventDao().insert(entity)
        return result
    }

    /**
     * Reads only the cache and never the API. A missing row raises
     * LessonDetailUnavailableException instead of returning null, so callers must handle that
     * exception.
     */
    override suspend fun getLocalLessonDetails(id: String): CourseLessonDetail {
        val fromCache = db.getEventDao().getById(id)
            ?.let(courseLessonDetailsEntityMapper::fromEntity)

        return fromCache
            ?: throw LessonDetailUnavailableException("lesson detail is not available locally")
    }

    /**
     * This is not a suspend function, so the DAO delete runs on the caller's thread.
     */
    override fun deleteLessonDetails(id: String) {
        db.getEventDao().deleteById(id)
    }

    /**
     * Completes the lesson online by patching the attempt's activity URL; offlineLessonComplete is
     * the queued form of the same step.
     */
    override suspend fun markLessonComplete(attemptActivityUrl: String) {
        accountApi.patchLessonActivity(attemptActivityUrl, UpdateLessonActivityRequest.complete)
    }

    /**
     * Only queues the completion call built from the three ids; nothing here contacts the API.
     */
    override suspend fun offlineLessonComplete(courseId: String, lessonId: String, attemptId: String) {
        offlineCourseApiCallRepository.submitOfflineCall(
            offlineApiCallFactory.createLessonCompleteApiCall(attemptId, courseId, lessonId)
        )
    }

    override fun getOfflineApiCallRepository(): OfflineLessonRepository = offlineCourseApiCallRepository

    /**
     * The flow is cold: PrepareLessonLaunch runs only when the flow is collected, and again on
     * each collection, calling the license and launch URLs every time.
     */
    override fun prepareLessonLaunch(lessonLaunchUrl: String?, licenseId: String?): Flow<CourseLessonDetail> =
        flow(PrepareLessonLaunch(licenseId, this, lessonLaunchUrl))

    /**
     * Builds PrepareLessonLaunchOffline on each collection and invokes it with the collector.
     */
    override fun prepareLessonLaunchOffline(lessonId: String, courseInfo: CourseInfo, courseDetails: CourseDetails): Flow<CourseLessonDetail> =
        flow { PrepareLessonLaunchOffline(this@CourseLessonDetailRepositoryImpl, lessonId, courseInfo, courseDetails)(this) }


    companion object {
        /** Static forms of createLessonAttempt and enqueueLessonAttempt, as MakeLessonAttemptContinuation and QueueNewAttemptContinuation call them. */
        @JvmStatic
        suspend fun makeLessonAttempt(repository: CourseLessonDetailRepositoryImpl, response: CourseLessonDetailResponse?) =
            repository.createLessonAttempt(response)

        @JvmStatic
        suspend fun queueNewAttempt(
            repository: CourseLessonDetailRepositoryImpl,
            lessonDetails: CourseLessonDetail,
            courseDetails: CourseInfo,
            lessonEnrollment: CourseDetails,
        ) = repository.enqueueLessonAttempt(lessonDetails, courseDetails, lessonEnrollment)
    }
}

// Kotlin form of the Java entity constructor, so a new attempt is built with named arguments.
private fun SurveyAttemptEntity(attemptId: String?, lessonId: String?, offline: Boolean, completed: Boolean) =
    app.assessment.data.entity.SurveyAttemptEntity(attemptId, lessonId, offline, completed)

// These calls under the argument names this file calls them with.
private fun OfflineApiCallFactory.createLessonAttemptApiCall(
    courseDetails: CourseInfo, lessonDetails: CourseLessonDetail, attemptId: String
) = createLessonAttemptApiCall(courseInfo = courseDetails, lessonDetails = lessonDetails, attemptId = attemptId)

private fun OfflineEventSink.markLessonStatus(
    course: CourseInfo, enrollment: CourseDetails, onlineLesson: CourseLessonDetail, lessonStatus: String
) = markLessonStatus(course, enrollment, onlineLesson, lessonStatus)
