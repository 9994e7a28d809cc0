package app.course.download

import com.beltezo.app.domain.type.course.CourseLessonDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DownloadLargeLessonCollector(
    val downloadProvider: LessonDownloadUseCase,
    val lessonDetail: CourseLessonDetail,
) {

    /**
     * offline large lesson download
     * emits the value returned by the lesson downloader
     */
    operator fun invoke(): Flow<String> = flow {
        with(downloadProvider) {
            // The flow is cold, so each collection starts a new download and emits one value when
            // downloadLesson returns.
            val progressUUid = lessonDownloader.downloadLesson(lessonDetail)
            emit(progressUUid)
        }
    }
}
