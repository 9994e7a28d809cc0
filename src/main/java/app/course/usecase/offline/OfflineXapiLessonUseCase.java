/*
 * Gets the launch Uri for a downloaded xAPI lesson by handing the lesson detail to the offline
 * repository's suspend call. The constructor keeps the StatementStore, and the one method
 * delegates to it.
 */
package app.course.usecase.offline;

import android.net.Uri;

import app.course.offline.web.OfflineXapiLessonRepositoryImpl;
import app.data.statement.StatementStore;
import com.beltezo.app.domain.type.course.CourseLessonDetail;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineXapiLessonUseCase {

    public final StatementStore offlineXapiLessonRepository;

    public OfflineXapiLessonUseCase(StatementStore offlineXapiLessonRepository) {
        Intrinsics.checkNotNullParameter(offlineXapiLessonRepository, "offlineXapiLessonRepository");
        this.offlineXapiLessonRepository = offlineXapiLessonRepository;
    }

    /**
     * The file:// URL that launches the downloaded xAPI lesson.
     */
    public final Object getXapiOfflineLaunchUrl(CourseLessonDetail lessonDetail, Continuation<? super Uri> continuation) {
        // The downcast works only when the store is an OfflineXapiLessonRepositoryImpl; any other
        // StatementStore throws ClassCastException. Because the continuation is passed straight
        // through, the return value is either the Uri or the coroutine suspension marker.
        return ((OfflineXapiLessonRepositoryImpl) offlineXapiLessonRepository).getXapiOfflineLaunchUrl(lessonDetail, continuation);
    }
}
