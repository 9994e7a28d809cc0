/*
 * Backs the enrolled-courses listing. The constructor passes shared dependencies to
 * BaseCoursesViewModel, stores both page fetchers and takes the course list and page-info LiveData
 * straight from their repositories. A refresh posts a fresh page-info value, clears both cursor
 * keys and fetches with a ClearCourseTableAction. Loading more first asks the repository whether
 * it can advance and fetches with NoOpAction only if it can. Both loaders follow the Kotlin
 * suspend convention, returning either the suspension marker unchanged or Unit, and the getters
 * hand back final fields set once in the constructor.
 */
package com.beltezo.app.presentation.course.listing;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.CourseListingSettings;
import com.beltezo.app.domain.type.course.CourseInfo;

import app.data.repository.course.ClearCourseTableAction;
import app.data.repository.course.CourseRepositoryImpl;
import app.data.repository.course.NoOpAction;
import core.shared.app.data.repository.paging.PageCursor;
import app.lms.support.course.CoursesPageInfo;
import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandListingSettingsUseCase;
import app.brand.usecase.BrandRepositoryHolder;
import app.usecase.course.CheckCourseAccessibleUseCase;
import app.usecase.course.CourseBookmarkUseCase;
import app.usecase.course.CourseDetailsHolder;
import app.usecase.course.CourseEnrollmentUseCase;
import app.usecase.course.CourseProgressUseCase;
import app.domain.session.SessionUseCase;
import app.domain.terms.TermsUseCase;
import app.course.offline.CourseSyncRepository;
import app.course.item.BaseCoursesViewModel;
import app.course.item.CourseTab;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;
import timber.log.Timber;

public final class MyCoursesViewModel extends BaseCoursesViewModel {
    /**
     * Fixed to CourseTab.ENROLLED and returned by getListingState.
     */
    public final CourseTab enrollmentFilter;
    /**
     * Fixed to true; isOfflineMode returns this flag.
     */
    public final boolean pagingEnabled;
    public final boolean sortingEnabled;
    /**
     * Page-info LiveData taken from the next-page fetcher's repository and exposed through
     * getBrandLiveData.
     */
    public final LiveData<CoursesPageInfo> brandLiveData;
    public final LiveData<List<CourseInfo>> courses;
    public final CourseProgressUseCase firstPageFetcher;
    public final CourseBookmarkUseCase nextPageFetcher;
    public final LiveData<CourseListingSettings> listingSettings;

    public MyCoursesViewModel(
            final Application context,
            final CsvSource analyticTracker,
            final CoroutineDispatchers coroutineDispatcherProvider,
            final TermsUseCase getLanguageTermsUseCase,
            final BrandRepositoryHolder observeBrandUseCase,
            final BrandListingSettingsUseCase observeCourseSettingsUseCase,
            final SessionUseCase sessionExpiredUseCase,
            final CourseProgressUseCase fetchMyCoursesFirstPageUseCase,
            final CourseBookmarkUseCase fetchMyCoursesNextPageUseCase,
            final CourseSyncRepository appWorkManager,
            final CourseEnrollmentUseCase clearOfflineCourseEnrollmentUseCase,
            final CheckCourseAccessibleUseCase checkCourseAccessibleUseCase,
            final CourseDetailsHolder getCourseConsentUseCase
    ) {
        super(
                context,
                analyticTracker,
                coroutineDispatcherProvider,
                getLanguageTermsUseCase,
                observeBrandUseCase,
                sessionExpiredUseCase,
                appWorkManager,
                clearOfflineCourseEnrollmentUseCase,
                checkCourseAccessibleUseCase,
                getCourseConsentUseCase);

        enrollmentFilter = CourseTab.ENROLLED;
        pagingEnabled = true;
        sortingEnabled = true;
        firstPageFetcher = fetchMyCoursesFirstPageUseCase;
        nextPageFetcher = fetchMyCoursesNextPageUseCase;
        // Both repositories are cast to CourseRepositoryImpl, so a fetcher backed by any other
        // repository type fails here with a ClassCastException.
        courses = ((CourseRepositoryImpl) firstPageFetcher.courseRepository).getPublishedMyCourses();
        brandLiveData = ((CourseRepositoryImpl) nextPageFetcher.courseRepository).getMyCoursesPageInfo();
        listingSettings = observeCourseSettingsUseCase.getListingSettings(CourseListType.MyCourse);
    }

    @Override
    public Object loadRefreshedCourses(
            CourseSortingOption sortingOption,
            Continuation<? super Unit> continuation
    ) {
        CourseRepositoryImpl repository = (CourseRepositoryImpl) firstPageFetcher.courseRepository;
        // Reset the paging state and cursor before loading the first page
        repository.getMyCoursesPageInfo().postValue(new CoursesPageInfo(0, 0, 0, 7));
        PageCursor cursor = (PageCursor) repository.pageCursor;
        // With both keys null the cursor carries no position, so the fetch below is not tied to
        // any page loaded before.
        cursor.previousPageKey = null;
        cursor.nextPageKey = null;
        // ClearCourseTableAction, built on this same repository, is the only argument that differs
        // from the fetch in loadMoreCourses, which passes NoOpAction instead.
        Object result = repository.fetchMyCourses(sortingOption, new ClearCourseTableAction(repository), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any result other than the suspension marker is replaced by Unit, so a value returned by
        // fetchMyCourses never reaches the caller.
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        // Pass the suspension marker through, otherwise complete with Unit
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object loadMoreCourses(
            CourseSortingOption sortingOption,
            Continuation<? super Unit> continuation
    ) {
        // Takes the repository from nextPageFetcher, whereas loadRefreshedCourses uses the one
        // from firstPageFetcher.
        CourseBookmarkUseCase fetcher = nextPageFetcher;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CourseRepositoryImpl repository = (CourseRepositoryImpl) fetcher.courseRepository;
        Object result;
        // tryAdvancePage decides from the current page info whether another page can be loaded.
        // When it returns false, the method only logs and completes with Unit, so calls past the
        // end of the list start no fetch.
        if (repository.tryAdvancePage(repository.getMyCoursesPageInfo())) {
            // NoOpAction takes the place of the table-clearing action used on refresh.
            result = repository.fetchMyCourses(sortingOption, NoOpAction.INSTANCE, continuation);
            if (result != suspended) {
                result = Unit.INSTANCE;
            }
        } else {
            Timber.d("no more courses to paging");
            result = Unit.INSTANCE;
        }
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        // Pass the suspension marker through, otherwise complete with Unit
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public LiveData<CourseListingSettings> getListingSettings() {
        return listingSettings;
    }

    @Override
    public LiveData<CoursesPageInfo> getBrandLiveData() {
        return brandLiveData;
    }

    @Override
    public LiveData<List<CourseInfo>> getCourses() {
        return courses;
    }

    @Override
    public CourseTab getListingState() {
        return enrollmentFilter;
    }

    @Override
    public boolean isSortingEnabled() {
        return sortingEnabled;
    }

    @Override
    public boolean isOfflineMode() {
        return pagingEnabled;
    }
}
