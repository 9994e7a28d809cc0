/*
 * Runs one app migration as a background job. It picks the use case from an injected map by the
 * "versionName" input and reports success or failure to the work scheduler.
 */
package com.beltezo.app.domain.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.storage.csv.CoroutineDispatchers
import app.domain.usecase.migration.AppMigrationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class AppMigrationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val dispatcherProvider: CoroutineDispatchers,
    appMigrationMap: Map<String, @JvmSuppressWildcards AppMigrationUseCase>,
) : CoroutineWorker(appContext, params) {

    override val coroutineContext: CoroutineDispatcher get() = dispatcher
    private val dispatcher = dispatcherProvider.default
    /**
     * Null when the input lacks versionName or no map key matches it, in which case doWork only
     * logs and still succeeds.
     */
    private val appMigrationUseCase: AppMigrationUseCase? =
        appMigrationMap[params.inputData.getString("versionName")]

    override suspend fun doWork(): Result = withContext(dispatcherProvider.default) {
        Timber.d("DataMigrationWorker start...")
        try {
            // Any exception thrown by execute is caught below, so migration errors never escape
            // the worker.
            appMigrationUseCase?.execute() ?: Timber.d("no app migration to run")
        } catch (e: Exception) {
            Timber.e(e, "App migration failed, ${appMigrationUseCase?.getVersion()}")
            // A failure result ends this work without retry, and the log names the version of the
            // same use case that threw.
            return@withContext Result.failure()
        }
        Result.success()
    }

    companion object {
        val TAG = AppMigrationWorker::class.simpleName
    }
}
