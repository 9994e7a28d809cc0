package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.storage.csv.CoroutineDispatchers;
import app.domain.usecase.migration.AppMigrationRelease14UseCase;
import app.domain.usecase.migration.AppMigrationUseCase;

import b.d.a.c.b.b_2;
import b.d.b.b.m0;

import com.beltezo.app.domain.workers.AppMigrationWorker;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import app.ext.a;

/**
 * Builds the migration worker with a map from version key to use case. Here that map holds one
 * entry, "1.4".
 */
public class AppMigrationWorkerFactory implements WorkerAssistedFactory {

    public final AppComponent component;

    public AppMigrationWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent appComponent = component.applicationComponent;
        CoroutineDispatchers dispatchers = a.z0(appComponent.dispatchersModule);
        Object migrationUseCase = appComponent.migrationRelease14UseCase;
        // Lazily create the shared instance under double-checked locking.
        if (migrationUseCase instanceof MemoizedSentinel) {
            // The lock is the sentinel object itself. The field is read again inside because
            // another thread may have replaced it since the first read.
            synchronized (migrationUseCase) {
                Object created = appComponent.migrationRelease14UseCase;
                if (created instanceof MemoizedSentinel) {
                    created = new AppMigrationRelease14UseCase(appComponent.createLocalDataSource(), appComponent.createLocalCache());
                    // This fails if building the use case has already stored a different instance
                    // in the field, which would be a reentrant creation.
                    DoubleCheck.reentrantCheck(appComponent.migrationRelease14UseCase, created);
                    appComponent.migrationRelease14UseCase = created;
                }
                migrationUseCase = created;
            }
        }
        // The cast holds because this method only ever replaces the sentinel with an
        // AppMigrationRelease14UseCase.
        AppMigrationRelease14UseCase release14UseCase = (AppMigrationRelease14UseCase) migrationUseCase;
        b_2.O("1.4", release14UseCase);
        m0<String, AppMigrationUseCase> migrations = m0.i(1, new Object[]{"1.4", release14UseCase});
        return new AppMigrationWorker(appContext, params, dispatchers, migrations);
    }
}
