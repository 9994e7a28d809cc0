/*
 * Session view model for managing downloaded courses. Its course list is one MutableLiveData
 * created lazily: the first read through getCoursesLiveData creates it and starts a
 * CourseDataCoroutine that fills it. Two further lazies build on that list. One combines it with
 * the loading flag through EmptyListPredicate; the other combines it with the inherited
 * translations and brandInfo through a CourseItemsMapper. Because each lazy starts from
 * getCoursesLiveData, reading either combined value also launches the loading coroutine if it has
 * not run yet.
 */
package com.beltezo.app.presentation.downloads;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltezo.app.domain.type.course.CourseInfo;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.usecase.course.CourseEnrollmentUseCase;
import app.course.download.DownloadedCoursesUseCase;
import app.course.download.MarkCourseNotDownloaded;
import app.domain.session.SessionUseCase;
import app.domain.terms.TermsUseCase;
import app.course.offline.CourseSyncRepository;
import app.main.SessionViewModel;
import app.course.listing.search.binding.LiveDataUtils;
import app.presentation.downloads.coroutines.CourseDataCoroutine;
import app.presentation.downloads.coroutines.EmptyListPredicate;
import app.presentation.downloads.coroutines.CourseItemsMapper;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class DownloadManagementViewModel extends SessionViewModel {
    public final Lazy combinedState;
    public final LiveData<Boolean> loadingStateLiveData;
    public final Lazy coursesHolder;
    public final Lazy combinedCourses;
    public final CoroutineDispatchers dispatcherProvider;
    /**
     * Starts as true; loadingStateLiveData exposes this same object under the read-only LiveData
     * type.
     */
    public final MutableLiveData<Boolean> loadingState;
    public final DownloadedCoursesUseCase downloadedCoursesUseCase;
    public final MarkCourseNotDownloaded markNotDownloadedUseCase;

    public DownloadManagementViewModel(
            final Application context,
            final CsvSource analyticTracker,
            final CoroutineDispatchers coroutineDispatcherProvider,
            final TermsUseCase getLanguageTermsUseCase,
            final BrandRepositoryHolder observeBrandUseCase,
            final SessionUseCase sessionExpiredUseCase,
            final CourseSyncRepository appWorkManager,
            final DownloadedCoursesUseCase getDownloadedCoursesUseCase,
            final CourseEnrollmentUseCase clearOfflineCourseEnrollmentUseCase,
            final MarkCourseNotDownloaded markCourseNotDownloadedUseCase
    ) {
        super(
                context,
                analyticTracker,
                coroutineDispatcherProvider,
                getLanguageTermsUseCase,
                observeBrandUseCase,
                sessionExpiredUseCase,
                appWorkManager
        );

        this.dispatcherProvider = coroutineDispatcherProvider;
        this.downloadedCoursesUseCase = getDownloadedCoursesUseCase;
        this.markNotDownloadedUseCase = markCourseNotDownloadedUseCase;
        final class CoursesLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                MutableLiveData<List<CourseInfo>> liveData = new MutableLiveData<>();

                DownloadManagementViewModel holder = DownloadManagementViewModel.this;
                // Starts the coroutine that fills the course list
                holder.launchWithName(null, new CourseDataCoroutine(liveData, holder, null));
                // Returned at once, possibly before the coroutine has filled it. The default
                // Kotlin lazy caches this result once it returns, so later reads reuse the same
                // LiveData and launch no second coroutine.
                return liveData;
            }

            public CoursesLoader() {
                super(0);
            }
        }
        this.coursesHolder = LazyKt.lazy(new CoursesLoader());

        final class CoursesLiveDataCombiner extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // loadingStateLiveData is read only when this lazy is first evaluated. Nothing in
                // the constructor evaluates it, so by then the assignment below has run and the
                // value is not null.
                return LiveDataUtils.combine(getCoursesLiveData(DownloadManagementViewModel.this), DownloadManagementViewModel.this.loadingStateLiveData, EmptyListPredicate.instance);
            }

            public CoursesLiveDataCombiner() {
                super(0);
            }
        }
        this.combinedCourses = LazyKt.lazy(new CoursesLiveDataCombiner());
        this.loadingState = new MutableLiveData<>(true);
        this.loadingStateLiveData = this.loadingState;

        final class CourseSettingsCombiner extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                LiveData<List<CourseInfo>> courses = getCoursesLiveData(DownloadManagementViewModel.this);
                LiveData<Map<String, String>> terms = DownloadManagementViewModel.this.translations;
                // appWorkManager and clearOfflineCourseEnrollmentUseCase are constructor arguments
                // captured by this local class, not fields, so only this mapper keeps them.
                CourseItemsMapper termsMediator = new CourseItemsMapper(appWorkManager, clearOfflineCourseEnrollmentUseCase, DownloadManagementViewModel.this);
                return LiveDataUtils.combine(courses, terms, DownloadManagementViewModel.this.brandInfo, termsMediator);
            }

            public CourseSettingsCombiner() {
                super(0);
            }
        }
        this.combinedState = LazyKt.lazy(new CourseSettingsCombiner());
    }

    /**
     * Public entry that forwards the throwable to the inherited emitError.
     */
    public final void showError(Throwable t) {
        emitError(t);
    }

    /**
     * Forces coursesHolder, so the first call creates the list and launches its coroutine. The raw
     * MutableLiveData return type lets callers post into it.
     */
    public static final MutableLiveData getCoursesLiveData(DownloadManagementViewModel holder) {
        return (MutableLiveData) holder.coursesHolder.getValue();
    }
}
