package app.domain.offline.sync

import app.lms.support.course.EnrollmentDataSource
import app.data.user.UserProfileRepository
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.offline.ScormLessonProgressResponse
import com.beltezo.app.domain.type.course.offline.ScormLessonProgressResponse.ProgressStatus as ScormLessonStatus
import com.beltezo.app.domain.type.course.offline.status
import org.json.JSONObject
import timber.log.Timber

class GetScormLessonProgressApiData(
    private val userProfileRepository: UserProfileRepository,
    private val scormLessonProgressApiDataRepository: EnrollmentDataSource,
) {

    /**
     * Fetches the latest locally saved progress of an offline Scorm lesson or create a new progress data if none already exist
     */
    suspend operator fun invoke(course: CourseDetails, lesson: CourseLessonDetail, attemptId: String): String {

        // The lesson must belong to the given course, or this throws rather than returning
        // progress.
        val localLesson = course.findLesson(lesson.id)
            ?: throw RuntimeException("lesson ${lesson.id} dose not belong to course ${course.id}")

        // Attempts are tracked only when the course's copy of the lesson has a max attempt and the
        // lesson has an assessment. Otherwise, saved data is reused as is.
        val recordAttempts = localLesson.hasMaxAttempt && lesson.hasAssessment

        // Saved data from a different attempt id is still reused, unless its status is passed or
        // failed.
        val localProgress =
            scormLessonProgressApiDataRepository.getSavedProgressData(lesson.id)
                ?.let { savedData ->
                    if (!recordAttempts || savedData.attemptId == attemptId) savedData.progressApiData
                    else JSONObject(savedData.progressApiData).run {
                        val response = ScormLessonProgressResponse(
                            completionStatus = optString("completion_status"),
                            successStatus = optString("success_status")
                        )

                        when (response.status()) {
                            //make sure status is updated for new attempts
                            ScormLessonStatus.Passed, ScormLessonStatus.Failed -> {
                                // A finished status would carry over into the new attempt, so
                                // completion is reset to "not attempted" and success to "unknown",
                                // and the other saved fields are kept.
                                put("completion_status", "not attempted")
                                put("success_status", "unknown")
                                this.toString()
                            }
                            else -> {
                                Timber.d("SCORM progress status $response")
                                savedData.progressApiData
                            }
                        }
                    }
                }

        return localProgress ?: run {
            // With no saved data, progress starts from just the profile id and username. If the
            // profile can't be loaded, an empty JSON object is returned instead.
            val data = try {
                //scorm progress data
                val profile = userProfileRepository.getUserProfile()
                JSONObject().apply {
                    put("id", profile.id)
                    put("username", profile.username)
                }
            } catch (e: Exception) {
                Timber.e(e)
                JSONObject()
            }.toString()
            Timber.d("get initial SCORM lesson progress data")
            data
        }
    }


}
