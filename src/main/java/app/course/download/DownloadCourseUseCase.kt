/*
 * Downloads the lessons of an enrolled online course and reports progress as a percentage together
 * with the ids of finished lessons. execute checks enrolment, then wraps downloadCourse between a
 * start notification and either a finish or a failure notification. downloadCourse refreshes the
 * course details, fetches the thumbnail, and walks chapters and lessons in order, resolving each
 * lesson's details before downloadLessonDetail picks a downloader by content type. A blank
 * download id aborts the run, and the course is marked downloaded only when the finished count
 * equals the detail's lesson count.
 */
package app.course.download

import app.storage.csv.CsvSource as AnalyticTracker
import app.lms.support.course.CourseDetailsRepository
import app.lms.support.course.CourseLessonDetailRepository
import app.lms.support.course.CourseRepository
import app.data.course.download.LessonDownloader
import app.data.course.enrollment.CourseEnrollmentRepository
import app.notification.NotificationHelper as NotificationService
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.LessonContentType
import com.beltezo.app.domain.type.course.CourseType
import timber.log.Timber

/**
 * Holds only injected collaborators and no mutable fields, so each download's progress state lives
 * inside a single downloadCourse call.
 */
class DownloadCourseUseCase(
    private val courseRepository: CourseRepository,
    private val courseDetailsRepository: CourseDetailsRepository,
    private val courseLessonDetailRepository: CourseLessonDetailRepository,
    private val lessonDownloader: LessonDownloader,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val analyticTracker: AnalyticTracker,
    private val notificationService: NotificationService
) {

    /**
     * The callback receives the same list instance on every call, and that list keeps growing as
     * later lessons finish.
     */
    suspend fun execute(courseId: String, callback: (Float, List<String>) -> Unit) {
        val courseInfo = courseRepository.getCourseInfoById(courseId)
        if (courseInfo == null || !courseInfo.enrolled)
            throw RuntimeException("user is NOT enrolled into this course.")

        // A missing or unenrolled course throws before this point, so no notification is shown for
        // it.
        notificationService.showDownloadNotification(courseInfo, true)
        try {
            downloadCourse(courseInfo, callback)
            notificationService.showDownloadNotification(courseInfo, false)
        } catch (e: Exception) {
            // The failure notification is shown and the exception is rethrown, so the caller still
            // sees the failure.
            notificationService.showDownloadFailedNotification(e, courseInfo)
            throw e
        }
    }
    
    /**
     * Public and callable directly, which skips both the enrolment check and the notifications in
     * execute.
     */
    suspend fun downloadCourse(course: CourseInfo, progressUpdate: (Float, List<String>) -> Unit) {
        Timber.d("Downloading Course %s", course.title)
        val completedLessonIds = ArrayList<String>()

        // Reported before any network work; the lesson loop below builds on this 10.
        progressUpdate(10f, completedLessonIds)

        // The details are refreshed before the type check, so a course that is not online still
        // triggers a refresh and a 10 report before it is rejected.
        val courseDetail = courseDetailsRepository.refreshCourseDetail(course.id)
            ?: throw RuntimeException("Missing course details")

        if (course.courseType != CourseType.ONLINE_COURSE)
            throw RuntimeException("This is NOT a online course.")

        // The lesson total comes from the details and is not counted from the chapters. Both the
        // percentage and the final completion check depend on it.
        val lessonsCount = courseDetail.numLessons

        lessonDownloader.downloadThumbnail(course.thumbnail)

        // With no chapters, 100 is reported and the loop does nothing. The course is then marked
        // downloaded only if numLessons is 0.
        if (courseDetail.chapters.isEmpty()) {
            progressUpdate(100f, completedLessonIds)
        }
        for (chapter in courseDetail.chapters) {
            Timber.d("Downloading Chapter %s", chapter.name)

            // An empty chapter reports 100 only once every lesson is done, and is skipped; later chapters still run.
            if (chapter.lessons.isEmpty()) {
                if (completedLessonIds.size == lessonsCount)
                    progressUpdate(100f, completedLessonIds)
                continue
            }

            for (lesson in chapter.lessons) {
                Timber.d("Downloading Lesson ${lesson.name}")

                val lessonLink = courseLessonDetailRepository.fetchLessonDetails(lesson.link)
                val fileDownloadId = downloadLessonDetail(lessonLink)

                // Lessons that already finished stay in the list, but an abort here means the
                // course is never marked downloaded.
                if (fileDownloadId.isBlank())
                    throw RuntimeException("downloading failed on " + "lesson: ${lesson.name}")

                completedLessonIds.add(lesson.id)
                Timber.d("Lesson downloaded, $completedLessonIds")

                // Lessons fill the remaining 90% of the progress.
                val progress =
                    10 + (completedLessonIds.size.toFloat() / lessonsCount.toFloat()) * 90

                // Example: 3 of 4 lessons done gives 10 + 3 / 4 * 90 = 77.5.
                progressUpdate(progress, completedLessonIds)
            }
        }

        // Example: if numLessons is 5 but the chapters hold 4 lessons, progress stops at 10 + 4 /
        // 5 * 90 = 82 and the course is not marked.
        if (completedLessonIds.size == lessonsCount) {
            // The enrolment is stored with the course, so that the downloaded flag has a row to go on.
            courseEnrollmentRepository.refresh(course)
            courseEnrollmentRepository.setCourseDownloaded(course)
        }
    }

    /**
     * Reports an analytic event with the content type name before any download starts, so failed
     * downloads are still counted.
     */
    private suspend fun downloadLessonDetail(detail: CourseLessonDetail): String {
        analyticTracker.reportEvent(
            AnalyticEvent(
                AnalyticEventName.DownloadLesson,
                mapOf("lessonType" to detail.contentType.name)
            )
        )
        // SCORM, TIN_CAN and AICC return the lesson source; the other types return whatever their
        // downloader returns.
        val fileName = when (detail.contentType) {
            LessonContentType.SCORM -> {
                lessonDownloader.downloadScormLesson(detail)
                return detail.source
            }
            LessonContentType.VIDEO -> {
                lessonDownloader.downloadVideoLesson(detail)
            }
            LessonContentType.TIN_CAN -> {
                lessonDownloader.downloadTinCanLesson(detail)
                return detail.source
            }
            LessonContentType.AICC -> {
                lessonDownloader.downloadAiccLesson(detail)
                return detail.source
            }
            LessonContentType.ASSESSMENT -> {
                // Assessment and survey downloads take only the detail id, not the whole detail.
                lessonDownloader.downloadAssessmentLesson(detail.id)
            }
            LessonContentType.SURVEY -> {
                lessonDownloader.downloadSurveyLesson(detail.id)
            }
            else -> {
                lessonDownloader.downloadLesson(detail)
            }
        }

        return fileName
    }
}
