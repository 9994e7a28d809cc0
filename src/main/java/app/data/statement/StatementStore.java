package app.data.statement;

import android.net.Uri;

import com.beltezo.app.domain.type.course.CourseLessonDetail;

import kotlin.coroutines.Continuation;

/**
 * The local launch link of a downloaded xAPI lesson.
 */
public interface StatementStore {

    Object getXapiOfflineLaunchUrl(CourseLessonDetail lessonDetail, Continuation<? super Uri> $completion);
}
