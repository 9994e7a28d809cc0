/*
 * Keeps a per-course sync history through the offline sync source.
 */
package app.domain.sync;

import app.data.offline.OfflineSyncSource;

import kotlin.jvm.internal.Intrinsics;

public final class CourseSyncHistoryUseCase {
    public final OfflineSyncSource courseSyncHistoryRepository;

    public CourseSyncHistoryUseCase(OfflineSyncSource courseSyncHistoryRepository) {
        Intrinsics.checkNotNullParameter(courseSyncHistoryRepository, "courseSyncHistoryRepository");
        this.courseSyncHistoryRepository = courseSyncHistoryRepository;
    }

    /**
     * Records one more failed sync of the course.
     */
    public final void addHistory(String courseId) {
        // Delegates directly; courseId is not null-checked before the call.
        courseSyncHistoryRepository.addHistory(courseId);
    }
}
