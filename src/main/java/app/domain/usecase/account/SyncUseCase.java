package app.domain.usecase.account;

import app.course.offline.CourseSyncRepository;
import app.data.user.UserProfileRepository;
import app.storage.csv.CsvSource;

import d.y.c.j_2;

public final class SyncUseCase {

    public final CourseSyncRepository appWorkManager;

    public final UserProfileRepository userProfileRepository;

    public final CsvSource analyticTracker;

    /**
     * Field names reflect roles, not types: analyticTracker is a CsvSource and appWorkManager is a
     * CourseSyncRepository.
     */
    public SyncUseCase(CourseSyncRepository appWorkManager, UserProfileRepository userProfileRepository, CsvSource analyticTracker) {
        j_2.e(appWorkManager, "appWorkManager");
        j_2.e(userProfileRepository, "userProfileRepository");
        j_2.e(analyticTracker, "analyticTracker");
        this.appWorkManager = appWorkManager;
        this.userProfileRepository = userProfileRepository;
        this.analyticTracker = analyticTracker;
    }
}
