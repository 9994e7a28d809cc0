package app.domain.lesson

import android.net.Uri
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.lesson.VideoResource
import java.io.File

/**
 * The downloaded copy of a video lesson: the file that the lesson download stored in the
 * lesson's folder, named as FileManager.lessonFileName names it from the lesson's source. The
 * video's address only tells the online player where to stream from.
 */
operator fun CourseDownloadUseCase.invoke(lesson: CourseLessonDetail, videoUrl: String): VideoResource {
    val name = lesson.source.substringAfterLast('/').ifEmpty { "lesson-file-${lesson.id}" }
    val file = File(lessonDownloader.lessonDirectory(lesson.id), name)
    return VideoResource(Uri.fromFile(file), emptyList(), null)
}
