/*
 * Starts download and sync workers for a course and routes their failures back into its own error
 * handling. Each launch enqueues unique work and then watches that request's status through a
 * filter, a mapper and a collector. The collector calls emitError, which treats an HTTP code of
 * 2019 as an expired session. An expired session clears tokens and sets the repository state to
 * Expired. That state reaches sessionStatus and then sessionExpiredDialog.
 */
package app.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.course.listing.search.binding.LiveDataUtils
import app.course.offline.CourseSyncRepository
import app.course.offline.FailedWorkFilter
import app.course.offline.SyncCourseMapper
import app.course.offline.SyncFailedFilter
import app.course.offline.WorkInfoMapper
import app.data.repository.session.SessionManagerImpl
import app.data.session.SessionValidity
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.brand.usecase.BrandRepositoryHolder
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.app.domain.workers.DownloadCourseWorker
import com.beltezo.app.domain.workers.SyncCourseWorker
import com.beltezo.app.presentation.account.logout.SessionExpiredDialogParams
import com.beltezo.learn.R
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class SessionViewModel(
    context: Application,
    analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    private val sessionExpiredUseCase: SessionUseCase,
    private val appWorkManager: CourseSyncRepository
) : ErrorHandlingViewModel(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase) {

    /**
     * The coroutine keeps collecting after the work ends, because the flow built from LiveData
     * never completes. It stops only when viewModelScope is cancelled.
     */
    fun downloadCourse(courseId: String) {

        viewModelScope.launch {

            appWorkManager.workManager.pruneWork()

            val data = workDataOf("courseId" to courseId)
            val workRequest = OneTimeWorkRequestBuilder<DownloadCourseWorker>()
                .setInputData(data)
                .build()

            // With KEEP, if unfinished work with this course's name already exists, this request
            // is dropped and the existing work continues.
            appWorkManager.workerManager.enqueueUniqueWork(
                DownloadCourseWorker.workName(courseId),
                ExistingWorkPolicy.KEEP,
                workRequest
            )

            // Only failures are meant to reach DownloadCourseCollector. The collector is given
            // this view model so that it can call emitError.
            appWorkManager
                .workerManager
                .getWorkInfoByIdLiveData(workRequest.id)
                .asFlow()
                .collect(
                    FailedWorkFilter(
                        WorkInfoMapper(
                            DownloadCourseCollector(this@SessionViewModel),
                            courseId
                        )
                    )
                )
        }
    }

    /**
     * Follows the same steps as downloadCourse with the sync worker, its unique name and the sync
     * collector, but without pruning first.
     */
    fun syncCourse(courseId: String) {

        viewModelScope.launch {

            val data = workDataOf("courseId" to courseId)
            val workRequest = OneTimeWorkRequestBuilder<SyncCourseWorker>()
                .setInputData(data)
                .build()

            appWorkManager.workerManager.enqueueUniqueWork(
                SyncCourseWorker.uniqueWorkName(courseId),
                ExistingWorkPolicy.KEEP,
                workRequest
            )

            appWorkManager
                .workerManager
                .getWorkInfoByIdLiveData(workRequest.id)
                .asFlow()
                .collect(
                    SyncFailedFilter(
                        SyncCourseMapper(
                            SyncCourseCollector(courseId, this@SessionViewModel),
                            courseId
                        )
                    )
                )
        }
    }

    /**
     * The unwrap recurses, so nested ContextualExceptions are peeled one by one. One with a null
     * cause is handled as it stands.
     */
    override fun emitError(t: Throwable) {

        // A coroutine's error comes wrapped with its context (CoroutineErrorHandler); the checks
        // here and in the error mappers look at the error itself.
        if (t is ContextualException && t.cause != null) return emitError(t.cause!!)

        var isExpired = false

        // Only an HttpException with code 2019 counts as expiry. The collectors build exactly this
        // for worker error code 2019.
        val hasExpired = t is HttpException && t.code() == 2019
        // The repository must be a SessionManagerImpl, because the cast throws otherwise.
        if (hasExpired)
            (sessionExpiredUseCase.sessionRepository
                    as SessionManagerImpl).apply {
                timber.log.Timber.d("caught session expired error")
                // Tokens are cleared before the state becomes Expired, so anything reacting to
                // Expired already finds them gone.
                clearTokens()
                sessionState.value = (
                    SessionValidity.Expired
                )
                isExpired = true
            }

        // An expired session is only reported to analytics and never reaches super.emitError, so
        // the base class's general handling is skipped for it.
        if (isExpired)
            analyticsTracker.reportEvent(AnalyticEvent(AnalyticEventName.SessionExpired))
        else
            super.emitError(t)
    }

    val analyticsTracker = analyticTracker

    // Session status from the session repository, combined with the translations for bindings.
    val sessionStatus: LiveData<SessionValidity> =
        LiveDataUtils.combine(
            sessionExpiredUseCase
                .sessionRepository
                .sessionState.asLiveData().distinctUntilChanged(),
            translations,
            SessionStatusMapper::combine
        )

    // The texts of the session-expired dialog, given once the session has expired.
    val sessionExpiredDialog: LiveData<SessionExpiredDialogParams> = MediatorLiveData<SessionExpiredDialogParams>().apply {
        addSource(sessionStatus) {
            // Only Expired sets a value. For any other status the last dialog parameters stay in
            // place, so a later non-expired status does not clear them.
            if (it == SessionValidity.Expired) {
                value = SessionExpiredDialogParams(
                    getTerm("SessionExpired", R.string.title_session_expired),
                    getTerm("PleaseLogInAgain", R.string.message_session_expired),
                    getTerm("Ok", R.string.OK))
            }
        }
    }
}
