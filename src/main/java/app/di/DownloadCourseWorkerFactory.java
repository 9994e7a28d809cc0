/*
 * Builds a course-download worker for WorkManager and wires it to a new DownloadCourseUseCase made
 * from the repositories, content service, analytics and notifications that the app-level component
 * provides.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.course.download.DownloadCourseUseCase;

import com.beltezo.app.domain.workers.DownloadCourseWorker;


public class DownloadCourseWorkerFactory implements WorkerAssistedFactory {
    public final AppComponent component;

    public DownloadCourseWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent appComponent = component.applicationComponent;
        // Nothing is cached here: every call builds a new use case, and createAnalyticsTracker is
        // called twice, once for the worker and once for the use case.
        return new DownloadCourseWorker(appContext, params, appComponent.createDispatchers(), appComponent.createAnalyticsTracker(),
                new DownloadCourseUseCase(appComponent.createOfflineCourseRepository(),
                        appComponent.createContentService(),

                        appComponent.createSessionRepository(),
                        appComponent.createOfflineRepository(),
                        appComponent.createUserRepository(),
                        appComponent.createAnalyticsTracker(),
                        appComponent.createNotificationCenter()));
    }
}
