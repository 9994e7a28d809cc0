/*
 * Suspending start downloads the survey lesson for attemptId through the use case's downloader,
 * cast to LessonDownloaderImpl, as assessments are.
 */
package app.domain.assessment

import app.data.repository.course.offline.LessonDownloaderImpl

class DownloadAttemptRetryCoroutine(
  val useCase: DownloadAdditionalAssessmentAttemptUseCase,
  val attemptId: String
) {
  suspend fun start() {
    val lessonDownloader =
      useCase.lessonDownloader as LessonDownloaderImpl
    lessonDownloader.downloadSurveyLesson(attemptId)
  }
}
