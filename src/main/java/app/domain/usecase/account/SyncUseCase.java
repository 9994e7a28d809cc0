/*
 * Holds three collaborators, rejecting any that is null: a course-sync repository, the profile
 * repository and a CSV source stored as analyticTracker. It defines no methods.
 */
package app.domain.usecase.account;

import app.course.offline.CourseSyncRepository;
import app.data.user.UserProfileRepository;
import app.storage.csv.CsvSource;

import kotlin.jvm.internal.Intrinsics;

public final class SyncUseCase {

    public final CourseSyncRepository appWorkManager;

    public final UserProfileRepository userProfileRepository;

    /**
     * Named analyticTracker but typed as a CsvSource.
     */
    public final CsvSource analyticTracker;

    public SyncUseCase(CourseSyncRepository appWorkManager, UserProfileRepository userProfileRepository, CsvSource analyticTracker) {
        // All three checks run before any field is assigned.
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        Intrinsics.checkNotNullParameter(analyticTracker, "analyticTracker");
        this.appWorkManager = appWorkManager;
        this.userProfileRepository = userProfileRepository;
        this.analyticTracker = analyticTracker;
    }
}
