/*
 * Backs the logout dialog with a ViewModel whose only added behaviour is reporting a logout
 * analytics event. Every constructor argument goes unchanged to ErrorHandlingViewModel, which
 * supplies the rest of the behaviour.
 */
package com.beltezo.app.presentation.account.logout;

import android.app.Application;

import app.main.ErrorHandlingViewModel;
import app.domain.terms.TermsUseCase;
import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import com.beltezo.app.domain.type.AnalyticEvent;
import com.beltezo.app.domain.type.AnalyticEventName;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutDialogViewModel extends ErrorHandlingViewModel {
    public final CsvSource analyticTracker6;
    public LogoutDialogViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase);
        // These null checks run after super, so the superclass constructor has already received
        // each argument before any is rejected.
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(analyticTracker,"analyticTracker");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider,"coroutineDispatcherProvider");
        Intrinsics.checkNotNullParameter(getLanguageTermsUseCase,"getLanguageTermsUseCase");
        Intrinsics.checkNotNullParameter(observeBrandUseCase,"observeBrandUseCase");

        // The tracker is kept here as well as passed up, so trackLogout can reach it.
        this.analyticTracker6 = analyticTracker;
    }

    public final void trackLogout() {
        // The event carries an empty property map, only the Logout name.
        analyticTracker6.reportEvent(new AnalyticEvent(AnalyticEventName.Logout, MapsKt.emptyMap()));
    }
}
