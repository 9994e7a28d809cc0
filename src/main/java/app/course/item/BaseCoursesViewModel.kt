/*
 * Base view model for a course listing screen. refreshCourses runs one fetch at a time through the
 * abstract loaders that subclasses implement, and turns their failures into error events. Lazily
 * built LiveData chains combine the subclass's courses, listing settings and brand data with
 * translations to produce view items. ErrorMapper turns error events into dialogs.
 * CourseItemCoroutine, launched through launchTask, sends required consents into refreshChannel,
 * where termsAndConditionsFlow turns them into terms dialogs.
 */
package app.course.item

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import app.brand.usecase.BrandRepositoryHolder
import app.course.listing.search.binding.LiveDataUtils
import app.course.usecase.error.SearchTermException
import app.course.offline.CourseSyncRepository
import app.lms.support.course.CourseConsent
import app.lms.support.course.CoursesPageInfo
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.error.CourseDownloadErrorModel
import app.error.CourseSyncErrorModel
import app.error.ErrorDialogModel
import app.error.NotEnoughStorageModel
import app.logging.Logger
import app.main.SessionViewModel
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.presentation.terms.TermsSource
import app.usecase.course.CheckCourseAccessibleUseCase
import app.usecase.course.CourseDetailsHolder
import app.usecase.course.CourseEnrollmentUseCase
import com.beltezo.app.domain.type.CourseSortingOption
import com.beltezo.app.domain.type.brand.CourseListingSettings
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.presentation.terms.TermsAndConditionsViewData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * CourseItemCoroutine reads the public use case fields (checkCourseAccessibleUseCase,
 * getCourseConsentUseCase). The other dependencies go straight to SessionViewModel.
 */
abstract class BaseCoursesViewModel (
    context: Application,
    analyticTracker: CsvSource,
    @JvmField val coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    sessionExpiredUseCase: SessionUseCase,
    @JvmField val appWorkManager: CourseSyncRepository,
    @JvmField val clearOfflineCourseEnrollmentUseCase: CourseEnrollmentUseCase,
    val checkCourseAccessibleUseCase: CheckCourseAccessibleUseCase,
    val getCourseConsentUseCase: CourseDetailsHolder
) : SessionViewModel(
    context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase,
    observeBrandUseCase, sessionExpiredUseCase, appWorkManager
) {

    // Course consents that have to be accepted before a download; each one becomes a terms dialog.
    val refreshChannel = Channel<CourseConsent>()
    /**
     * The channel has no buffer, so each send waits until this flow is collected. receiveAsFlow
     * lets the screen collect it again after its view is rebuilt. A missing translation key
     * becomes an empty string.
     */
    val termsAndConditionsFlow: Flow<TermsAndConditionsViewData> = refreshChannel.receiveAsFlow()
        .map { consent ->
            val templateTerms =
                translations.value?.get("CourseTermsAndConditionsRequired") ?: ""
            // Translations are read as each consent arrives, not when the flow is built, so the
            // dialog uses whatever terms are loaded at that moment.
            val terms = LiveDataUtils.formatTerm(templateTerms, translations.value?.get("TermsAndConditions") ?: "")
            TermsAndConditionsViewData(TermsSource.CourseDownload, terms, consent.text, consent.acceptUrl, consent.courseId)
        }

    /**
     * Holds the most recently launched fetch. Once that job has finished, refreshCourses treats it
     * the same as having no job.
     */
    @JvmField
    protected var refreshJob: Job? = null

    /** The sort of the last fetch started. */
    private var refreshSort: CourseSortingOption? = null

    fun refreshCourses(request: FetchRequest) {
        Logger.debug("refreshCourses(${request.paging}) [${this}]")
        // A new fetch starts only when no earlier one is still running.
        val running = refreshJob?.takeIf { it.isActive }
        // Example: fetch A runs in sort X. A LoadMore request in sort X is ignored. A request in
        // sort Y launches B, which waits on A. A later sort-Y request finds B running with the
        // same sort and is ignored.
        if (running == null || request.sort != refreshSort) {
            // A request made while a fetch is running is dropped, not queued, even if its paging
            // mode differs; one in another sort waits for that fetch, then fetches in its sort.
            refreshSort = request.sort
            refreshJob = launchWithName("refresh course list") {
                // join waits for the earlier fetch to finish without cancelling it, so fetches
                // launched here never overlap. Here running is null when nothing was active.
                running?.join()
                try {
                    // Only Refresh reloads the list. Every other paging mode calls
                    // loadMoreCourses.
                    if (request.paging == PagingMode.Refresh) {
                        loadRefreshedCourses(request.sort)
                    } else {
                        loadMoreCourses(request.sort)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other failure, including a SearchTermException from a loader, is passed
                    // to emitError and does not escape the coroutine.
                    emitError(e)
                }
            }
        }
    }

    @Throws(SearchTermException::class)
    protected abstract suspend fun loadRefreshedCourses(sortingOption: CourseSortingOption?)

    @Throws(SearchTermException::class)
    protected abstract suspend fun loadMoreCourses(sortingOption: CourseSortingOption?)

    /**
     * These subclass getters are only called inside the lazy initializers below. That defers them
     * until first access, after the subclass constructor has set its fields.
     */
    abstract fun getListingSettings(): LiveData<CourseListingSettings?>
    abstract fun getBrandLiveData(): LiveData<CoursesPageInfo?>
    abstract fun isOfflineMode(): Boolean
    abstract fun isSortingEnabled(): Boolean
    abstract fun getCourses(): LiveData<List<CourseInfo>>
    abstract fun getListingState(): CourseTab

    /**
     * Each lazy builds its LiveData chain on the first read of value, and later reads reuse the
     * same instance.
     */
    @JvmField
    val brandLiveData = lazy {
        Transformations.map(getBrandLiveData(), PagingProgressMapper<Any, Any>())
    }
    /**
     * distinctUntilChanged drops equal consecutive settings, so the combinations built on this
     * value do not re-emit for unchanged settings.
     */
    @JvmField
    val listingSettingsLiveData = lazy {
        Transformations.map(getListingSettings(), DefaultSortMapper<Any, Any>())
            .distinctUntilChanged()
    }
    /**
     * Reading this value also builds listingSettingsLiveData.
     */
    @JvmField
    val visibleSettingsLiveData = lazy {
        LiveDataUtils.combine(listingSettingsLiveData.value, translations, SortTermsPairFactory.INSTANCE)
    }

    val refreshTypeLiveData: MutableLiveData<PagingMode> = MutableLiveData()
    /**
     * Re-emits whenever either the paging type or the listing settings change.
     */
    @JvmField
    val refreshStateLiveData = lazy {
        LiveDataUtils.combine(
            refreshTypeLiveData,
            listingSettingsLiveData.value,
            CourseRequestBuilder(this)
        )
    }
    /**
     * brandInfo and translations come from SessionViewModel. getCourses comes from the subclass.
     */
    @JvmField
    val courseItemsLiveData = lazy {
        LiveDataUtils.combine(getCourses(), translations, brandInfo, CourseViewModelMapper(this))
    }
    @JvmField
    val courseViewItemsLiveData = lazy {
        Transformations.map(courseItemsLiveData.value, EmptyStateMapper<Any, Any>(this))
    }

    /**
     * Unlike the lazy chains, this is built during construction, and the base initializer runs
     * even when a subclass overrides the property.
     */
    open val messageLiveData: LiveData<ErrorDialogModel> =
        LiveDataUtils.combine(
            getErrorEventLiveData(),
            translations,
            ErrorMapper(context, this)
        )

    fun postRefreshType(type: PagingMode) {
        // setValue must be called on the main thread, unlike the postValue used by
        // CourseItemCoroutine.
        refreshTypeLiveData.value = type
    }

    /**
     * Runs the download check of one card in this view model's scope.
     */
    fun launchTask(name: String, task: CourseItemCoroutine): Job = launchWithName(name) { task.run() }

    /**
     * Used as the last fallback by ErrorMapper. Missing Error, ErrorGeneric or OK terms become
     * empty strings.
     */
    open fun buildErrorViewData(error: Throwable, terms: Map<String, String>): ErrorDialogModel {
        return ErrorDialogModel(
            error,
            terms["Error"] ?: "",
            terms["ErrorGeneric"] ?: "",
            terms["OK"] ?: "",
            null, false, 48
        )
    }

    class ErrorMapper(private val context: Application, private val viewModel: BaseCoursesViewModel) :
        Function2<Throwable, Map<String, String>, ErrorDialogModel> {
        override fun invoke(error: Throwable, termsMap: Map<String, String>): ErrorDialogModel {
            // The checks run in order: storage, download, sync, then the view model's generic
            // dialog. The first non-null model wins, so an error matching none of the three
            // reaches buildErrorViewData.
            return NotEnoughStorageModel.fromThrowable(error, termsMap)
                ?: CourseDownloadErrorModel.fromThrowable(context, error, termsMap)
                ?: CourseSyncErrorModel.fromThrowable(context, error, termsMap)
                ?: viewModel.buildErrorViewData(error, termsMap)
        }
    }
}
