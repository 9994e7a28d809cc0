package app.domain.assessment

import app.data.course.enrollment.CourseEnrollmentRepository
import app.data.offline.OfflineStorageSource
import app.course.offline.enrollment.CourseEnrollmentRepositoryImpl
import app.logging.Logger
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import kotlinx.coroutines.runBlocking

/**
 * Handle once the attempt of the assessment lesson has done, then need to check if the assessment
 * allow reattempt, if allow then download another attempt otherwise remove from the downloaded list.
 */
class DownloadAdditionalAssessmentAttemptUseCase(
  val lessonDownloader: OfflineStorageSource,
  private val courseEnrollmentRepository: CourseEnrollmentRepository
) {

  /**
   * runBlocking runs block on the calling thread, so this call returns only after block finishes.
   */
  fun handleAssessmentAttempt(
    info: CourseInfo,
    details: CourseDetails,
    lessonId: String,
    downloadedLessonIds: Set<String>,
    block: suspend () -> Unit
  ) {
    Logger.debug("check assessment lesson allows another attempt, $lessonId")
    // If no chapter contains lessonId, nothing is downloaded or cleared, and only the debug line
    // above is logged.
    details.findChapterContainsLesson(lessonId)?.let { chapter ->
      chapter.findLesson(lessonId)?.let { lesson ->
        if (lesson.isAccessible(chapter, details, info, null)) {
          Logger.debug("download another assessment attempt for $lessonId")
          runBlocking {
            block()
          }
        } else {
          // Downloaded state is changed only for lessons in downloadedLessonIds, and this needs
          // CourseEnrollmentRepositoryImpl or the cast throws.
          if (downloadedLessonIds.contains(lessonId)) {
            Logger.debug("remove downloaded state for course ${info.id}")
            val repository = courseEnrollmentRepository as CourseEnrollmentRepositoryImpl
            repository.clearCourseDownloaded(info)
          }

          Logger.warn("the assessment lesson does NOT have another attempt, $details")
        }
      } ?: Logger.error("Cannot find assessment lesson")
    }
  }

  /**
   * After a course sync: each submitted assessment gets another attempt downloaded where the lesson
   * allows one, and each submitted survey is downloaded again. Assessments that reset the whole
   * course on failure clear its downloaded state when no attempt is left.
   */
  suspend fun downloadAdditionalAttempts(
    info: CourseInfo,
    details: CourseDetails,
    assessmentLessonIds: Set<String>,
    surveyLessonIds: Set<String>,
    resetAllAssessments: Set<String>
  ) {
    assessmentLessonIds.forEach { lessonId ->
      handleAssessmentAttempt(info, details, lessonId, resetAllAssessments) {
        DownloadAttemptCoroutine(this, lessonId).start()
      }
    }
    surveyLessonIds.forEach { lessonId ->
      DownloadAttemptRetryCoroutine(this, lessonId).start()
    }
  }

}
