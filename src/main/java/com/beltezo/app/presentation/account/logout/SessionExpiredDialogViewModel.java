/*
 * Provides the ViewModel for a session-expired dialog. It adds no fields or methods, so all its
 * behaviour comes from ErrorHandlingViewModel, which receives each constructor argument as given.
 */
package com.beltezo.app.presentation.account.logout;

import android.app.Application;

import app.main.ErrorHandlingViewModel;
import app.domain.terms.TermsUseCase;
import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SessionExpiredDialogViewModel extends ErrorHandlingViewModel {

    public SessionExpiredDialogViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase);
        // Each argument is checked for null, with its parameter name as the message, after the
        // superclass constructor has already run with it.
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(analyticTracker,"analyticTracker");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider,"coroutineDispatcherProvider");
        Intrinsics.checkNotNullParameter(getLanguageTermsUseCase,"getLanguageTermsUseCase");
        Intrinsics.checkNotNullParameter(observeBrandUseCase,"observeBrandUseCase");

    }
}
