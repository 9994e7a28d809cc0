/*
 * Builds the course-sync worker and assembles a fresh graph on each call. A progress-sync use case
 * holds a TransmitEventCallback, which in turn holds a use case for downloading extra assessment
 * attempts. A separate sync-history use case is built on the account repository. Every repository
 * and service is requested from the app-level component.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.offline.TransmitEventCallback;
import app.domain.assessment.DownloadAdditionalAssessmentAttemptUseCase;
import app.domain.sync.CourseSyncHistoryUseCase;
import app.domain.sync.SyncCourseProgressUseCase;

import com.beltezo.app.domain.workers.SyncCourseWorker;


public class SyncCourseWorkerFactory implements WorkerAssistedFactory {
    public final AppComponent component;

    public SyncCourseWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent appComponent = component.applicationComponent;
        // Several providers are called more than once per worker; the offline course and user
        // repositories are each requested twice. Whether those calls share instances depends on
        // how the component supplies them.
        return new SyncCourseWorker(appContext, params, appComponent.createDispatchers(), appComponent.createAnalyticsTracker(),
                new SyncCourseProgressUseCase(appComponent.createSyncRepository(),
                        appComponent.createUserRepository(),
                        appComponent.createOfflineCourseRepository(),
                        new TransmitEventCallback(appComponent.createOfflineCourseRepository(),
                                appComponent.createContentService(),
                                appComponent.createOfflineXapiDataRepository(),
                                appComponent.createCourseOfflineRepository(),
                                appComponent.createBookmarkRepository(),
                                appComponent.createOfflineSyncService(),
                                new DownloadAdditionalAssessmentAttemptUseCase(appComponent.createOfflineRepository(),
                                        appComponent.createUserRepository()))),
                new CourseSyncHistoryUseCase(appComponent.createAccountRepository()));
    }
}
