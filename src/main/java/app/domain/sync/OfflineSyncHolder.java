/*
 * Holds the offline lesson repository for sync code. It is checked non-null at construction, so
 * the public field can be read without further checks.
 */
package app.domain.sync;

import app.data.offline.OfflineLessonRepository;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineSyncHolder {
    public final OfflineLessonRepository offlineCourseApiCallRepository;

    public OfflineSyncHolder(OfflineLessonRepository offlineCourseApiCallRepository) {
        Intrinsics.checkNotNullParameter(offlineCourseApiCallRepository, "offlineCourseApiCallRepository");
        this.offlineCourseApiCallRepository = offlineCourseApiCallRepository;
    }
}
