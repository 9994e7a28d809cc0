/*
 * Removes a course's offline data. It cancels work tagged with the course id, clears the course's
 * downloaded mark and its offline lesson record, then walks every lesson in each chapter of the
 * locally saved course details. For each lesson with local details, it deletes assessment
 * attempts, survey data or SCORM lesson data by content type, then the stored details and the
 * lesson's download directory. The details of each lesson handled are returned.
 */
package app.course.download

import app.course.offline.CourseSyncRepository
import app.course.offline.profile.UserCourseSync
import app.lms.support.course.CourseDetailsRepository
import app.lms.support.course.CourseLessonDetailRepository
import app.lms.support.course.CourseRepository
import app.lms.support.course.LessonDetailUnavailableException
import app.data.course.content.CourseContentSource as AssessmentRepository
import app.data.course.enrollment.CourseEnrollmentRepository
import app.data.course.grade.GradeSource as SurveyRepository
import app.data.offline.OfflineLessonRepository
import app.data.course.download.LessonDownloader
import com.beltezo.app.domain.type.course.LessonContentType as ContentType
import com.beltezo.app.domain.type.course.CourseLessonDetail
import timber.log.Timber

/**
 * erase the offline data of a downloaded course
 */
class MarkCourseNotDownloaded(
    private val courseRepository: CourseRepository,
    private val courseDetailsRepository: CourseDetailsRepository,
    private val courseLessonDetailRepository: CourseLessonDetailRepository,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val offlineCourseApiCallRepository: OfflineLessonRepository,
    private val assessmentRepository: AssessmentRepository,
    private val surveyRepository: SurveyRepository,
    private val offlineAiccRepository: UserCourseSync,
    private val lessonDownloader: LessonDownloader,
    private val appWorkManager: CourseSyncRepository
) {

    /**
     * mark an offline course not downloaded and return the lesson details whose data was removed
     */
    // invoke under the name the downloads sheet calls.
    suspend fun execute(courseId: String): List<CourseLessonDetail> = invoke(courseId)

    /**
     * A missing course info throws before anything is touched. Missing saved details throw only
     * after work was cancelled and the downloaded mark and offline lesson record were cleared.
     */
    suspend operator fun invoke(courseId: String): List<CourseLessonDetail> {
        val courseInfo =
            courseRepository.getCourseInfoById(courseId) ?: throw RuntimeException("cannot find saved course info")

        //cancel pending workers
        appWorkManager.cancelAllWorkByTag(courseId)
        courseEnrollmentRepository.clearCourseDownloaded(courseInfo)
        offlineCourseApiCallRepository.deleteOfflineLesson(courseId)

        val lessons =
            courseDetailsRepository.loadCourseDetailsFromDb(courseId)?.chapters
                ?: throw RuntimeException("cannot find saved course details")

        return lessons.flatMap { chapter ->
            chapter.lessons.mapNotNull { lesson ->
                try {
                    // apply runs the deletions on the loaded details and then yields those same
                    // details, so the result holds each lesson's details as they were read before
                    // removal.
                    val lessonDetails = courseLessonDetailRepository.getLocalLessonDetails(lesson.id).apply {
                        // Only assessment, survey and SCORM lessons carry extra data to delete;
                        // any other type just logs.
                        when (contentType) {
                            ContentType.ASSESSMENT ->
                                assessmentRepository.deleteAttempts(lesson.id)
                            ContentType.SURVEY ->
                                surveyRepository.deleteSurvey(lesson.id)
                            ContentType.SCORM ->
                                offlineAiccRepository.deleteLessonData(lesson.id)
                            else ->
                                Timber.d("no meta data to delete for $contentType")
                        }
                        courseLessonDetailRepository.deleteLessonDetails(lesson.id)
                        // deleteRecursively returns false instead of throwing when deletion fails,
                        // so the loop goes on to the next lesson either way.
                        java.io.File(lessonDownloader.lessonDirectory(lesson.id)).deleteRecursively()
                    }
                    lessonDetails
                } catch (e: LessonDetailUnavailableException) {
                    Timber.e("missing lesson details for $lesson")
                    // Null drops the lesson through mapNotNull. Only
                    // LessonDetailUnavailableException is caught, so any other exception ends the
                    // call with earlier lessons already deleted.
                    null
                }
            }
        }
    }
}
