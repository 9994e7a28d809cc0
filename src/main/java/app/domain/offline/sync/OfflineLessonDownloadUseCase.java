package app.domain.offline.sync;

import app.data.offline.OfflineStorageSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the offline storage source as a final field, set once in the constructor.
 */
public final class OfflineLessonDownloadUseCase {
    public final OfflineStorageSource lessonDownloader;

    public OfflineLessonDownloadUseCase(OfflineStorageSource lessonDownloader) {
        Intrinsics.checkNotNullParameter(lessonDownloader, "lessonDownloader");
        this.lessonDownloader = lessonDownloader;
    }
}
