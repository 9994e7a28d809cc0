/*
 * Holds the state of the course search screen on top of BaseCoursesViewModel. search stores the
 * term and asks the base class to refresh, and the load overrides then run the search or next-page
 * use case with that term. A fresh search also reports a Search analytic event. Results and paging
 * info come straight from LiveData held by CourseRepositoryImpl, and derived LiveData combines
 * them with translations to produce the title, the no-results text and error dialogs. Offline mode
 * and sorting are switched off.
 */
package com.beltezo.app.presentation.course.listing.search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.data.repository.course.CourseRepositoryImpl
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.lms.support.course.CoursesPageInfo
import app.brand.usecase.BrandRepositoryHolder
import app.usecase.course.CheckCourseAccessibleUseCase
import app.usecase.course.CourseDetailsHolder
import app.usecase.course.CourseEnrollmentUseCase
import app.course.usecase.error.GetCourseSearchNextResultsUseCase
import app.course.usecase.error.GetCourseSearchResultsUseCase
import app.course.usecase.error.SearchTermException
import app.domain.terms.TermsUseCase
import app.domain.session.SessionUseCase
import app.course.offline.CourseSyncRepository
import app.course.item.BaseCoursesViewModel
import app.course.item.CourseTab
import app.course.item.FetchRequest
import app.course.item.PagingMode
import app.course.listing.search.binding.NoResultsTextFunction
import app.course.listing.search.binding.LiveDataUtils
import app.course.listing.search.binding.SearchResultsTitleFunction
import app.error.ErrorDialogModel
import com.beltezo.app.domain.type.AnalyticEvent
import com.beltezo.app.domain.type.AnalyticEventName
import com.beltezo.app.domain.type.CourseSortingOption
import com.beltezo.app.domain.type.brand.CourseListingSettings
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseSearchResults

class CourseSearchViewModel(
    context: Application,
    private val analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    appWorkManager: CourseSyncRepository,
    sessionExpiredUseCase: SessionUseCase,
    private val getCourseSearchResultsUseCase: GetCourseSearchResultsUseCase,
    private val getCourseSearchNextResultsUseCase: GetCourseSearchNextResultsUseCase,
    clearOfflineCourseEnrollmentUseCase: CourseEnrollmentUseCase,
    checkCourseAccessibleUseCase: CheckCourseAccessibleUseCase,
    getCourseConsentUseCase: CourseDetailsHolder,
) : BaseCoursesViewModel(
    context,
    analyticTracker,
    coroutineDispatcherProvider,
    getLanguageTermsUseCase,
    observeBrandUseCase,
    sessionExpiredUseCase,
    appWorkManager,
    clearOfflineCourseEnrollmentUseCase,
    checkCourseAccessibleUseCase,
    getCourseConsentUseCase,
) {
    var searchTerm: String? = null
    override fun getListingState(): CourseTab = CourseTab.SEARCH
    /**
     * The cast requires the search use case's repository to be a CourseRepositoryImpl; with any
     * other implementation, constructing the view model throws ClassCastException.
     */
    val searchResults: LiveData<CourseSearchResults> =
        (getCourseSearchResultsUseCase.courseRepository as CourseRepositoryImpl).currentSearchResult
    private val _searching = MutableLiveData<Boolean>()
    val searching: LiveData<Boolean> = _searching
    // The same LiveData, for the search field's editor action to set.
    @JvmField
    val mutableSearching = _searching
    val lazyFilterState = lazy {
        LiveDataUtils.combine(searchResults, translations, SearchResultsTitleFunction(this))
    }
    val errorMessage: LiveData<ErrorDialogModel?> = LiveDataUtils.combine(
        translations,
        getErrorEventLiveData(),
        { termsMap: Map<String, String>, exception: Throwable ->
            var errorDialog: ErrorDialogModel? = null
            // Search service failures get their own dialog built from the Error,
            // SearchServiceUnavailableMainText and OK terms; a missing term becomes an empty
            // string instead of failing.
            if (exception is SearchTermException) {
                errorDialog = ErrorDialogModel(
                    exception,
                    termsMap["Error"] ?: "",
                    termsMap["SearchServiceUnavailableMainText"] ?: "",
                    termsMap["OK"] ?: "",
                    null, false, 48
                )
            }
            // Any other exception falls through to the base class's generic error dialog builder.
            errorDialog ?: buildErrorViewData(exception, termsMap)
        }
    )

    // The search screen shows its errors from errorMessage alone.
    override val messageLiveData: LiveData<ErrorDialogModel> = MutableLiveData()

    /**
     * Combines translations with the base class's course items to produce the no-results text; the
     * fragment forces this to be built when it binds.
     */
    val lazyCombinedState = lazy {
        return@lazy LiveDataUtils.combine(
            translations,
            courseItemsLiveData.value,
            NoResultsTextFunction.INSTANCE
        )
    }
    /**
     * Maps each CourseSearchResults emission to its results list, which getCourses hands to the
     * base listing.
     */
    private val courseListings: LiveData<List<CourseInfo>> = searchResults.map { it.results }
    override fun getCourses(): LiveData<List<CourseInfo>> = courseListings
    private val pagingState: LiveData<CoursesPageInfo?> =
        (getCourseSearchNextResultsUseCase.courseRepository as CourseRepositoryImpl).searchPageInfo

    private val listingSettings: LiveData<CourseListingSettings?> = MutableLiveData()
    /**
     * Returns the repository's search page info.
     */
    override fun getBrandLiveData(): LiveData<CoursesPageInfo?> = pagingState
    override fun getListingSettings(): LiveData<CourseListingSettings?> = listingSettings
    /**
     * Search always runs online and never sorts, which matches the None option that search passes.
     */
    override fun isOfflineMode(): Boolean = false
    override fun isSortingEnabled(): Boolean = false

    /**
     * sortingOption is ignored. A null or empty term does nothing. For the term "kotlin", it
     * awaits the search use case with "kotlin" and then reports a Search event with query=kotlin.
     * If execute throws, the event is not reported.
     */
    override suspend fun loadRefreshedCourses(sortingOption: CourseSortingOption?) {
        val term = searchTerm ?: return
        if (term.isNotEmpty()) {
            getCourseSearchResultsUseCase.execute(term)
            val event = AnalyticEvent(AnalyticEventName.Search, mapOf(Pair("query", term)))
            analyticTracker.reportEvent(event)
        }
    }

    /**
     * Fetches the next page for the current term, with the same null and empty guards as a refresh
     * but no analytic event.
     */
    override suspend fun loadMoreCourses(sortingOption: CourseSortingOption?) {
        val term = searchTerm ?: return
        if (term.isNotEmpty()) {
            getCourseSearchNextResultsUseCase.execute(term)
        }
    }

    fun search(term: String, fetchCoursesMethod: PagingMode) {
        // Set before refreshCourses so that any load it triggers reads the new term.
        searchTerm = term
        refreshCourses(
            FetchRequest(
                CourseTab.SEARCH,
                fetchCoursesMethod,
                CourseSortingOption.None
            )
        )
    }
}
