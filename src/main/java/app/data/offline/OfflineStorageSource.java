/*
 * Two suspending downloads take a lesson id and complete with a String; five synchronous downloads
 * take a CourseLessonDetail and return a String.
 */
package app.data.offline;

import com.beltezo.app.domain.type.course.CourseLessonDetail;

import kotlin.coroutines.Continuation;

/**
 * Downloads lessons for offline use into the app's external files folder, one folder per lesson.
 */
public interface OfflineStorageSource {

    Object downloadAssessmentLesson(String lessonId, Continuation<? super String> $completion);

    Object downloadSurveyLesson(String lessonId, Continuation<? super String> $completion);

    String downloadLesson(CourseLessonDetail lesson);

    String downloadScormLesson(CourseLessonDetail lesson);

    String downloadTinCanLesson(CourseLessonDetail lesson);

    String downloadAiccLesson(CourseLessonDetail lesson);

    String downloadVideoLesson(CourseLessonDetail lesson);

    void downloadThumbnail(String url);

    void deleteAllDownload();

    /**
     * Synchronous and keyed only by lesson id, unlike the download methods that take a
     * CourseLessonDetail.
     */
    String lessonDirectory(String lessonId);
}
