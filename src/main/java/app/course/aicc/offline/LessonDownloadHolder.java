/*
 * Holds the offline storage source used for lesson downloads. The constructor rejects null, so
 * callers can read the public field without checking it.
 */
package app.course.aicc.offline;

import app.data.offline.OfflineStorageSource;

import kotlin.jvm.internal.Intrinsics;

public final class LessonDownloadHolder {
    public final OfflineStorageSource lessonDownloader;

    public LessonDownloadHolder(OfflineStorageSource lessonDownloader) {
        Intrinsics.checkNotNullParameter(lessonDownloader, "lessonDownloader");
        this.lessonDownloader = lessonDownloader;
    }
}
