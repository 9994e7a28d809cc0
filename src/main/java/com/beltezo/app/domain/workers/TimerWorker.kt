/*
 * Runs a WorkManager countdown that reads a starting second count from the input data, decrements
 * it once per second while publishing each new value as progress, and succeeds when it reaches
 * zero.
 */
package com.beltezo.app.domain.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.storage.csv.CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

class TimerWorker(
    appContext: Context, params: WorkerParameters,
    private val dispatcherProvider: CoroutineDispatchers
) : CoroutineWorker(appContext, params) {
    override val coroutineContext: CoroutineDispatcher
        get() = defaultDispatcher

    private val defaultDispatcher = dispatcherProvider.default

    private val progressBuilder: Data.Builder = Data.Builder()

    override suspend fun doWork() = withContext(dispatcherProvider.default) {
        // Only a Long under "inputValue" counts. A missing key or another type, such as an Int,
        // gives 0, so the loop is skipped and success is returned at once.
        var secondsRemaining = inputData.keyValueMap["inputValue"].let {
            if (it is Long) it
            else 0L
        }
        Timber.d("timer $id, starting at $secondsRemaining")

        // Counts down once per second, publishing the remaining seconds as progress
        if (secondsRemaining > 0) {
            do {
                // Waiting before decrementing means an input of 3 publishes 2, 1 and 0 at about
                // one, two and three seconds.
                delay(1000)
                secondsRemaining--
                val progressData =
                    progressBuilder.putLong("progress", secondsRemaining).build()
                setProgress(progressData)

                Timber.d("timer $id, seconds remaining $secondsRemaining")
            } while (secondsRemaining > 0)
        }
        return@withContext Result.success()
    }

    companion object {
        private val TAG = TimerWorker::class.simpleName
    }
}
