/*
 * Groups the two collaborators that sync code needs: the course sync repository, held as
 * appWorkManager, and the offline sync source that keeps course sync history.
 * SyncCompletionFlagMapper reads a stored flag through the second one.
 */
package app.domain.sync;

import app.course.offline.CourseSyncRepository;
import app.data.offline.OfflineSyncSource;

import kotlin.jvm.internal.Intrinsics;

public final class CourseSyncDependencies {
    public final CourseSyncRepository appWorkManager;
    public final OfflineSyncSource courseSyncHistoryRepository;

    public CourseSyncDependencies(CourseSyncRepository appWorkManager, OfflineSyncSource courseSyncHistoryRepository) {
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");
        Intrinsics.checkNotNullParameter(courseSyncHistoryRepository, "courseSyncHistoryRepository");
        this.appWorkManager = appWorkManager;
        this.courseSyncHistoryRepository = courseSyncHistoryRepository;
    }
}
