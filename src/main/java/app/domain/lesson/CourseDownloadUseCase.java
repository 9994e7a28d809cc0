/*
 * Holds the offline storage source that course downloads need. A null check at construction means
 * the field is never null.
 */
package app.domain.lesson;

import app.data.offline.OfflineStorageSource;

import kotlin.jvm.internal.Intrinsics;

public final class CourseDownloadUseCase {
    public final OfflineStorageSource lessonDownloader;

    public CourseDownloadUseCase(OfflineStorageSource lessonDownloader) {
        Intrinsics.checkNotNullParameter(lessonDownloader, "lessonDownloader");
        this.lessonDownloader = lessonDownloader;
    }
}
