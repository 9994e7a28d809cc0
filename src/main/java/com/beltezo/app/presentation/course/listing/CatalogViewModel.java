/*
 * Backs the course catalog listing with the catalog course list and paging info, both read from
 * the course repository. It also exposes listing settings for the Catalog list type and fixed
 * flags for the catalog tab. A refresh posts reset page info and fetches with ClearCatalogAction.
 * Loading more first asks the repository to advance the page, and only on success fetches with
 * NoOpAction. Both loaders return the coroutine suspension marker when the fetch suspends and Unit
 * otherwise.
 */
package com.beltezo.app.presentation.course.listing;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.repository.course.ClearCatalogAction;
import app.data.repository.course.CourseRepositoryImpl;
import app.data.repository.course.NoOpAction;
import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.lms.support.course.CoursesPageInfo;
import app.brand.usecase.BrandListingSettingsUseCase;
import app.brand.usecase.BrandRepositoryHolder;
import app.usecase.course.CheckCourseAccessibleUseCase;
import app.usecase.course.CourseCatalogUseCase;
import app.usecase.course.CourseDetailsHolder;
import app.usecase.course.CourseEnrollmentUseCase;
import app.usecase.course.CourseSearchUseCase;
import app.domain.session.SessionUseCase;
import app.domain.terms.TermsUseCase;
import app.course.offline.CourseSyncRepository;
import app.course.item.BaseCoursesViewModel;
import app.course.item.CourseTab;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.CourseListingSettings;
import com.beltezo.app.domain.type.course.CourseInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;
import timber.log.Timber;

public final class CatalogViewModel extends BaseCoursesViewModel {
    /**
     * Both use cases are used only for their courseRepository, which the constructor and the
     * loaders cast to CourseRepositoryImpl.
     */
    public final CourseCatalogUseCase fetchFirstPageUseCase;
    public final CourseSearchUseCase fetchNextPageUseCase;
    public final LiveData<List<CourseInfo>> courses;
    public final LiveData<CoursesPageInfo> brandLiveData;
    public final LiveData<CourseListingSettings> listingSettings;
    public final boolean filterable;
    public final CourseTab listType;
    public final boolean sortable;

    public CatalogViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase, BrandListingSettingsUseCase observeCourseSettingsUseCase, SessionUseCase sessionExpiredUseCase, CourseCatalogUseCase fetchCatalogFirstPageUseCase, CourseSearchUseCase fetchCatalogNextPageUseCase, CourseSyncRepository appWorkManager, CourseEnrollmentUseCase clearOfflineCourseEnrollmentUseCase, CheckCourseAccessibleUseCase checkCourseAccessibleUseCase, CourseDetailsHolder getCourseConsentUseCase) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, sessionExpiredUseCase, appWorkManager, clearOfflineCourseEnrollmentUseCase, checkCourseAccessibleUseCase, getCourseConsentUseCase);
        this.fetchFirstPageUseCase = fetchCatalogFirstPageUseCase;
        this.fetchNextPageUseCase = fetchCatalogNextPageUseCase;
        // The course list and the page info come from the repositories of the two use cases. Each
        // cast throws ClassCastException if its repository is not a CourseRepositoryImpl.
        this.courses = ((CourseRepositoryImpl) this.fetchFirstPageUseCase.courseRepository).getPublishedCatalogCourses();
        this.brandLiveData = ((CourseRepositoryImpl) this.fetchNextPageUseCase.courseRepository).getCatalogPageInfo();
        // Settings are observed for the Catalog list type only.
        this.listingSettings = observeCourseSettingsUseCase.getListingSettings(CourseListType.Catalog);
        // These three values never change, so isOfflineMode and isSortingEnabled always return
        // true and getListingState always returns CATALOG.
        this.filterable = true;
        this.listType = CourseTab.CATALOG;
        this.sortable = true;
    }

    /**
     * Each getter returns a value fixed at construction, so repeated calls hand back the same
     * LiveData instances.
     */
    @Override
    public LiveData<List<CourseInfo>> getCourses() {
        return this.courses;
    }

    @Override
    public CourseTab getListingState() {
        return this.listType;
    }

    @Override
    public LiveData<CourseListingSettings> getListingSettings() {
        return this.listingSettings;
    }

    @Override
    public LiveData<CoursesPageInfo> getBrandLiveData() {
        return this.brandLiveData;
    }

    @Override
    public boolean isSortingEnabled() {
        return this.sortable;
    }

    @Override
    public boolean isOfflineMode() {
        return this.filterable;
    }

    /**
     * Restarts from the first page by passing ClearCatalogAction, where loadMoreCourses passes
     * NoOpAction.
     */
    @Override
    public Object loadRefreshedCourses(CourseSortingOption courseSortingOption, Continuation<? super Unit> $completion) {
        // The refresh reads the repository of the first-page use case, while loadMoreCourses reads
        // the one from the next-page use case.
        CourseRepositoryImpl repository = (CourseRepositoryImpl) this.fetchFirstPageUseCase.courseRepository;
        // reset the paging state before loading the first page again
        repository.getCatalogPageInfo().postValue(new CoursesPageInfo(0, 0, 0, 7));
        // The caller's sort option is passed through unchanged, so the first page is requested in
        // that order.
        Object fetchCatalog2 = repository.fetchCatalog(courseSortingOption, new ClearCatalogAction(repository), $completion);
        // Suspending-call convention: if fetchCatalog suspended, its COROUTINE_SUSPENDED marker is
        // handed back so the caller suspends too; any other result becomes Unit.
        return fetchCatalog2 == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchCatalog2 : Unit.INSTANCE;
    }

    @Override
    public Object loadMoreCourses(CourseSortingOption courseSortingOption, Continuation<? super Unit> $completion) {
        // Kept in a local so the last line can tell a suspended fetch from a finished one.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CourseRepositoryImpl repository = (CourseRepositoryImpl) this.fetchNextPageUseCase.courseRepository;
        Object fetchCatalog2;
        // tryAdvancePage is given the current page info and decides whether another page can be
        // loaded; on false, nothing is fetched.
        if (repository.tryAdvancePage(repository.getCatalogPageInfo())) {
            fetchCatalog2 = repository.fetchCatalog(courseSortingOption, NoOpAction.INSTANCE, $completion);
        } else {
            // Running out of pages is not an error: paging just stops with a debug log and a Unit
            // result.
            Timber.d("no more courses to paging");
            fetchCatalog2 = Unit.INSTANCE;
        }
        // The Unit from the no-more-pages branch passes through as Unit; only a suspended fetch
        // returns the marker.
        return fetchCatalog2 == coroutineSingletons ? fetchCatalog2 : Unit.INSTANCE;
    }
}
