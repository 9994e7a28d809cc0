package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.data.repository.languages.NonEmptyTermsFlow
import app.data.repository.languages.TermsLanguageMapFlow
import app.data.repository.languages.TermsRepositoryImpl
import app.storage.csv.CoroutineDispatchers
import app.brand.usecase.BrandRepositoryHolder
import app.domain.terms.TermsUseCase
import com.beltezo.app.domain.type.brand.BrandInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.logging.Logger

/**
 * Base view model whose coroutines run under one supervisor job on the default dispatcher. It also
 * exposes translations, brand info and a filtered error event stream.
 */
abstract class BaseAndroidViewModel(
    val context: Application,
    coroutineDispatchers: CoroutineDispatchers,
    // Source of the terms translations.
    termsUseCase: TermsUseCase,
    // Source of the brand information.
    brandRepositoryHolder: BrandRepositoryHolder
    ) : AndroidViewModel(context) {

    // Exception handler for coroutines launched in the view model scope.
    val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)

    // Create the supervisor job for the view model.
    val viewModelJob = SupervisorJob()

    // Create the view model scope. Cancelling the view model job cancels
    // the child coroutines of this scope.
    val jobScope: CoroutineScope =
        CoroutineScope(
            coroutineDispatchers.defaultDispatcher +
                    viewModelJob +
                    exceptionHandler)

    // Get the scopeCoroutineContext from the view model scope for launching coroutines.
    val scopeCoroutineContext = jobScope.coroutineContext

    // Translations read from the terms repository.
    @JvmField
    val translations: LiveData<Map<String, String>> = TermsLanguageMapFlow(
        NonEmptyTermsFlow((termsUseCase.termsRepository as TermsRepositoryImpl).termsDao.observeAll()))
        .asLiveData()

    // The same translations, for the Java callers that read them through a getter.
    fun getTranslations(): LiveData<Map<String, String>> = translations

    // Read brand information
    @JvmField
    val brandInfo: LiveData<BrandInfo> = brandRepositoryHolder.brandRepository.brandInfo

    // Create MutableSharedFlow for the error events.
    private val errorEvents = MutableSharedFlow<Throwable>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Flag to schedule the cancelling of the view model job scope.
     * This is only set when the onCleared() is invoked for the view model
     * while the view model job is still active.
     */
    private val cancelPending = AtomicBoolean(false)

    /**
     * Launch a coroutine in the view model scope to perform a
     * requested task and, when it completes, cancel the view model
     * job if cancelling has been scheduled by onCleared().
     *
     * Must be synchronized to ensure sequential operations.
     *
     * Optional params:
     *     name Optional named value for debugging.
     *
     * Returns the launched Job.
     */
    @Synchronized
    fun launchWithName(
        name: String? = null,
        block: suspend CoroutineScope.() -> Unit): Job {

        // Launch the new job, with a coroutine name for debugging when one is given.
        val job = jobScope.launch(
            if (name != null) CoroutineName(name) else EmptyCoroutineContext,
            block = block)

        // Register a handler to detect when job is completed (or cancelled).
        // If onCleared() has set the cancelPending flag then
        // cancel the view model job.
        job.invokeOnCompletion { throwable: Throwable? ->
            synchronized(this@BaseAndroidViewModel) {
                Logger.d("completeJob() [$viewModelJob, $this]")
                // Checked under the same lock as launchWithName. Once onCleared has set the flag,
                // the first launched job to complete, fail or be cancelled cancels the whole view
                // model job, including sibling jobs still running.
                if (cancelPending.get()) {
                    Logger.d("completeJob(): Cancelling view model job [$viewModelJob, $this]")
                    viewModelJob.cancel()
                }
            }
        }

        return job
    }

    /**
     * Handle clearing of the view model.
     */
    override fun onCleared() {
        Logger.d("onCleared() [$viewModelJob, $this]")

        // If the view model job is still active then schedule its cancelling
        // for when a launched job completes, otherwise cancel it now.
        if (viewModelJob.isActive) {
            // A SupervisorJob stays active until cancelled. The cancel therefore waits for a job
            // launched by launchWithName to complete.
            cancelPending.set(true)
        }
        else {
            Logger.d("onCleared(): Cancelling view model job [$viewModelJob, $this]")
            viewModelJob.cancel()
        }
    }

    /**
     * Handle error by adding it to the error events stream.
     *
     * [t] Throwable exception.
     */
    open fun emitError(t: Throwable) {
        // Never suspends. With replay 0, an error emitted while nothing collects is dropped. A
        // slow collector sees only the newest pending error, because the one-slot buffer drops the
        // oldest.
        errorEvents.tryEmit(t)
    }

    /**
     * Check whether the error should be emitted.
     *
     * The default implementation always returns true.
     *
     * [t] Throwable exception.
     *
     * @returns [Boolean] True if error should be emitted. Otherwise false.
     */
    open fun shouldEmitError(t: Throwable): Boolean {
        // Subclasses override this to filter errors. It is applied per collector at delivery, not
        // at emission.
        return true
    }

    /**
     * Get the LiveData for the viewModelScope errors.
     */
    fun getErrorEventLiveData(): LiveData<Throwable> {
        // Each call builds a new LiveData with its own collection of errorEvents. Errors emitted
        // while it is inactive are not replayed.
        return object: Flow<Throwable> {
            override suspend fun collect(collector: FlowCollector<Throwable>) {
                errorEvents.collect(object: FlowCollector<Throwable> {
                    override suspend fun emit(value: Throwable) {
                        // Should the error be emitted.
                        if (shouldEmitError(value)) {
                            collector.emit(value)
                        }
                    }
                })
            }
        }.asLiveData()
    }

    fun getString(key: Int): String {
        return context.getString(key)
    }

    /**
     * Falls back to the string resource when translations are not loaded yet or lack termId.
     */
    fun getTerm(termId: String, fallback: Int): String {
        return translations.value?.get(termId)
            ?: context.getString(fallback)

    }
}
