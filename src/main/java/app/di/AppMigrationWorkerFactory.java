/*
 * Builds the worker that runs app data migrations whenever WorkManager asks for one. Each call
 * gets dispatchers from the app-level component but shares one migration use case, which is cached
 * on that component, built on first need and then reused. The worker receives its use cases in a
 * map keyed by version string, which here holds the single entry 1.4.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.storage.csv.CoroutineDispatchers;
import app.domain.usecase.migration.AppMigrationRelease14UseCase;
import app.domain.usecase.migration.AppMigrationUseCase;

import com.google.common.collect.ImmutableMap;

import com.beltezo.app.domain.workers.AppMigrationWorker;



public class AppMigrationWorkerFactory implements WorkerAssistedFactory {

    public final AppComponent component;

    public AppMigrationWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent appComponent = component.applicationComponent;
        CoroutineDispatchers dispatchers = appComponent.createDispatchers();
        Object migrationUseCase = appComponent.migrationRelease14UseCase;
        // Lazily create the shared instance under double-checked locking.
        if (migrationUseCase == null) {
            // The lock is the component (null marks "not built"). The field is read again inside because
            // another thread may have replaced it since the first read.
            synchronized (appComponent) {
                Object created = appComponent.migrationRelease14UseCase;
                if (created == null) {
                    created = new AppMigrationRelease14UseCase(appComponent.createLocalDataSource(), appComponent.createLocalCache());
                    // Trips only if building the use case itself stored a different instance in
                    // the field, which would mean the provider recursed into itself.
                    if (appComponent.migrationRelease14UseCase != null && appComponent.migrationRelease14UseCase != created) throw new IllegalStateException("Scoped provider was invoked recursively returning different results");
                    appComponent.migrationRelease14UseCase = created;
                }
                migrationUseCase = created;
            }
        }
        AppMigrationRelease14UseCase release14UseCase = (AppMigrationRelease14UseCase) migrationUseCase;
        // ImmutableMap.of fixes the set of migrations at this call; each further release would
        // need its own key and use case here.
        ImmutableMap<String, AppMigrationUseCase> migrations = ImmutableMap.of("1.4", release14UseCase);
        return new AppMigrationWorker(appContext, params, dispatchers, migrations);
    }
}
