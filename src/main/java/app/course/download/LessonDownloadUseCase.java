package app.course.download;

import app.data.offline.OfflineStorageSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the offline storage source; the field is final and set once.
 */
public final class LessonDownloadUseCase {
    public final OfflineStorageSource lessonDownloader;

    public LessonDownloadUseCase(OfflineStorageSource lessonDownloader) {
        Intrinsics.checkNotNullParameter(lessonDownloader, "lessonDownloader");
        this.lessonDownloader = lessonDownloader;
    }
}
