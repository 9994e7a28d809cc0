/*
 * Bundles what offline course sync needs: the offline lesson repository and the offline API call
 * factory. The constructor checks both for null before storing them.
 */
package app.domain.offline.sync;

import app.data.offline.OfflineLessonRepository;

import com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineCourseSyncUseCase {
    public final OfflineLessonRepository offlineCourseApiCallRepository;
    public final OfflineApiCallFactory offlineApiCallFactory;

    public OfflineCourseSyncUseCase(OfflineLessonRepository offlineCourseApiCallRepository, OfflineApiCallFactory offlineApiCallFactory) {
        Intrinsics.checkNotNullParameter(offlineCourseApiCallRepository, "offlineCourseApiCallRepository");
        Intrinsics.checkNotNullParameter(offlineApiCallFactory, "offlineApiCallFactory");
        this.offlineCourseApiCallRepository = offlineCourseApiCallRepository;
        this.offlineApiCallFactory = offlineApiCallFactory;
    }
}
