/*
 * Runs an online lesson launch as the body of a flow. It optionally calls the license URL,
 * downloads and parses the lesson details from the launch URL, and opens an attempt for types that
 * need one. It then caches the mapped details and emits them once. Each stage has its own
 * exception: license errors become LessonLaunchException, except code 2019, which is rethrown.
 * Download IO errors and a response without an id become LessonDetailUnavailableException, and
 * attempt errors become LessonLaunchFailure.
 */
package app.data.repository.course

import app.logging.Logger
import app.ext.closeResponse
import app.ext.lessonContentTypeOf
import app.ext.parseBodyJson
import app.network.api.ApiException
import app.lms.support.course.LessonDetailUnavailableException
import app.lms.support.course.LessonLaunchException
import app.lms.support.course.LessonLaunchFailure
import com.beltezo.app.domain.type.course.CourseLessonAttemptResponse
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.CourseLessonDetailResponse
import com.beltezo.app.domain.type.course.LessonContentType
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class PrepareLessonLaunch(
    val licenseId: String?,
    val lessonRepository: CourseLessonDetailRepositoryImpl,
    val lessonLaunchUrl: String?,

    ) : suspend (FlowCollector<CourseLessonDetail>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CourseLessonDetail>) {
        // A null or blank licenseId skips the license call entirely.
        if (!licenseId.isNullOrBlank()) {
            Logger.d("consume license, $licenseId")
            try {
                // A response is closed and only logged; only an ApiException stops the launch.
                val result = lessonRepository.accountApi.putToUrl(licenseId).closeResponse()
                Logger.w("consume license failed, $result")
            } catch (e: ApiException) {
                when (e.code) {
                    2019 -> throw e
                    else -> {
                        Logger.e(e, "consume license failed, ${e.code}")
                        throw LessonLaunchException(e)
                    }
                }
            }
        }

        val launchResponse: CourseLessonDetailResponse?
        val lessonDetailAdapter =
            lessonRepository.responseConversionAdapter.adapterFor(CourseLessonDetailResponse::class.java)
        try {
            // lessonLaunchUrl must be non-null here. A null throws NullPointerException, which the
            // IOException catch below does not convert.
            val body = lessonRepository.accountApi.downloadFile(lessonLaunchUrl!!)
            launchResponse = parseBodyJson(body, lessonDetailAdapter)
        } catch (e: IOException) {
            throw LessonDetailUnavailableException(e.message ?: "Unknown error")
        }

        val createAttempt: CourseLessonAttemptResponse?
        try {
            // These five types get no attempt here, so the mapper receives null. Any other type
            // opens one online through createLessonAttempt, where a 404 also yields null.
            createAttempt = when (lessonContentTypeOf(launchResponse)) {
                LessonContentType.SCORM,
                LessonContentType.TIN_CAN,
                LessonContentType.ASSESSMENT,
                LessonContentType.AICC,
                LessonContentType.TASK,
                    -> null

                else                       ->
                    lessonRepository.createLessonAttempt(launchResponse)
            }
        } catch (e: Exception) {
            throw LessonLaunchFailure(e)
        }
        // Checked only after the attempt step, so a response without an id may already have opened
        // an attempt before this throws.
        if (launchResponse != null && launchResponse.id != null) {
            val lessonDetails =
                lessonRepository.courseLessonDetailMapper.map(launchResponse, createAttempt)
            val lessonDetailEntity =
                lessonRepository.courseLessonDetailsEntityMapper.toEntity(lessonDetails)
            lessonRepository.db.getEventDao().insert(lessonDetailEntity)
            collector.emit(lessonDetails)
        } else {
            throw LessonDetailUnavailableException("missing id in lesson details response")
        }
    }
}
