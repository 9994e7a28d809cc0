/*
 * Session view model for the sorting options screen. It keeps the course-list sorting use case and
 * builds one combined LiveData of language terms and brand info from the translations and
 * brandInfo LiveData inherited from SessionViewModel.
 */
package com.beltezo.app.presentation.course.listing;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.beltezo.app.domain.type.brand.BrandInfo;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.brand.usecase.BrandSettingsUseCase;
import app.domain.session.SessionUseCase;
import app.domain.terms.TermsUseCase;
import app.course.offline.CourseSyncRepository;
import app.main.SessionViewModel;
import app.course.listing.search.binding.LiveDataUtils;

import kotlin.Pair;

import java.util.Map;

public final class SortingOptionsViewModel extends SessionViewModel {
    /**
     * Each emitted value is a Pair whose first item is the terms map and whose second is the
     * BrandInfo, in the order TermsWithBrandCombiner receives them.
     */
    public final LiveData<Pair<Map<String, String>, BrandInfo>> termsWithBrand;

    public final BrandSettingsUseCase updateSortingUseCase;

    public SortingOptionsViewModel(
            final Application context,
            final CsvSource analyticTracker,
            final CoroutineDispatchers coroutineDispatcherProvider,
            final TermsUseCase getLanguageTermsUseCase,
            final BrandRepositoryHolder observeBrandUseCase,
            final SessionUseCase sessionExpiredUseCase,
            final CourseSyncRepository appWorkManager,
            final BrandSettingsUseCase updateCourseListSortingUseCase
    ) {
        super(
                context,
                analyticTracker,
                coroutineDispatcherProvider,
                getLanguageTermsUseCase,
                observeBrandUseCase,
                sessionExpiredUseCase,
                appWorkManager);
        this.updateSortingUseCase = updateCourseListSortingUseCase;
        // The combiner keeps no state, so the shared singleton is passed instead of a new
        // instance.
        termsWithBrand = LiveDataUtils.combine(translations, brandInfo, TermsWithBrandCombiner.INSTANCE);
    }
}
