/*
 * Exposes the download of one lesson as a Flow and keeps the offline storage source that the
 * download work reads.
 */
package app.course.download;

import app.data.offline.OfflineStorageSource;

import com.beltezo.app.domain.type.course.CourseLessonDetail;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class LessonDownloadUseCase {
    public final OfflineStorageSource lessonDownloader;

    public LessonDownloadUseCase(OfflineStorageSource lessonDownloader) {
        Intrinsics.checkNotNullParameter(lessonDownloader, "lessonDownloader");
        this.lessonDownloader = lessonDownloader;
    }

    /**
     * Downloads one large lesson file; the flow emits the downloader's result.
     */
    public final Flow<String> invoke(CourseLessonDetail lessonDetail) {
        Intrinsics.checkNotNullParameter(lessonDetail, "lessonDetail");
        // The download steps live in DownloadLargeLessonCollector, which receives this use case
        // and the lesson; each call builds a new collector.
        return new DownloadLargeLessonCollector(this, lessonDetail).invoke();
    }
}
