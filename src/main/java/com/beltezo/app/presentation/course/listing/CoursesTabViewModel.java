/*
 * Holds the course tab screen's selected tab, starting on ENROLLED, and a search label derived
 * from the translations that SessionViewModel provides.
 */
package com.beltezo.app.presentation.course.listing;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.domain.session.SessionUseCase;
import app.domain.terms.TermsUseCase;
import app.course.offline.CourseSyncRepository;
import app.main.SessionViewModel;
import app.course.item.CourseTab;
import app.course.item.SearchDescriptionMapper;

public final class CoursesTabViewModel extends SessionViewModel {
    public static final int DEFAULT_TAB_INDEX = 0;
    public final LiveData<String> searchLabel;
    public final MutableLiveData<CourseTab> selectedTab;
    public final LiveData<CourseTab> tabSelection;

    public CoursesTabViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase, SessionUseCase sessionExpiredUseCase, CourseSyncRepository appWorkManager) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, sessionExpiredUseCase, appWorkManager);
        // tabSelection is the same object exposed as plain LiveData, so every change must go
        // through selectedTab.
        this.selectedTab = new MutableLiveData<>(CourseTab.ENROLLED);
        this.tabSelection = this.selectedTab;
        // Transformations.map reruns SearchDescriptionMapper on each translations emission, but
        // only while searchLabel has an active observer.
        LiveData map = Transformations.map(this.translations, SearchDescriptionMapper.INSTANCE);
        this.searchLabel = map;
    }
}
