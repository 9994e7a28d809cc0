/*
 * Records SCORM lesson progress from a CMI data string and queues a commit call for it. execute
 * saves the raw data, updates the offline lesson status and flags the course for sync. It then
 * submits a commit call built from the data with the attempt id added. The first three steps run
 * even when the data is not valid JSON.
 */
package app.usecase.course

import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory
import app.lms.support.course.EnrollmentDataSource
import app.data.course.enrollment.CourseEnrollmentRepository
import app.data.offline.OfflineEventSink
import app.data.offline.OfflineLessonRepository
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class RecordLessonStateUseCase(
    private val scormLessonProgressApiDataRepository: EnrollmentDataSource,
    private val offlineCourseEnrollmentRepository: OfflineEventSink,
    private val offlineCourseApiCallRepository: OfflineLessonRepository,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val offlineApiCallFactory: OfflineApiCallFactory
) {

    suspend fun execute(
        attemptId: String,
        courseInfo: CourseInfo,
        courseDetails: CourseDetails,
        lessonInfo: CourseLessonDetail,
        cmiData: String
    ) {
        Timber.d("RecordLessonStateUseCase.execute($attemptId, ${courseInfo.title}, ${lessonInfo.name}, $cmiData)")

        scormLessonProgressApiDataRepository.setScormLessonProgressData(
            lessonInfo.id, attemptId, cmiData
        )

        offlineCourseEnrollmentRepository.updateScormLessonStatus(
            courseInfo, courseDetails, lessonInfo, cmiData
        )

        courseEnrollmentRepository.setCourseSyncNeeded(courseInfo)

        // A null from insertAttemptId stops the chain, so no commit call is created or submitted.
        cmiData.let {
            // morph this into the commit API request
            it.insertAttemptId(attemptId)
        }?.let {
            offlineApiCallFactory.createScormCommitApiCall(
                attemptId, courseDetails.id, lessonInfo.id, it
            )
        }?.let {
            offlineCourseApiCallRepository.submitOfflineCall(it)
        }
    }

    /**
     * Sets _attemptId on the parsed object and replaces any existing value for that key; {"a":1}
     * with "x" becomes {"a":1,"_attemptId":"x"}, while text that is not a JSON object yields null.
     */
    private fun String.insertAttemptId(attemptId: String): String? {
        return try {
            JSONObject(this)
                .put("_attemptId", attemptId)
                .toString()
        } catch (e: JSONException) {
            null
        }
    }
}
