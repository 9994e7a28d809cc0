/*
 * View model for the terms and conditions screen that adds a UserProfileUseCase to
 * SessionViewModel and a helper for starting named coroutines. The constructor forwards the seven
 * shared services to the base class. Afterwards, it checks all eight arguments with
 * Intrinsics.checkNotNullParameter. launchAction adapts an AcceptTermsCoroutine to the
 * two-argument lambda that launchWithName takes.
 */
package com.beltezo.app.presentation.terms;

import android.app.Application;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.domain.terms.TermsUseCase;
import app.domain.session.SessionUseCase;
import app.domain.usecase.account.UserProfileUseCase;
import app.course.offline.CourseSyncRepository;
import app.main.SessionViewModel;

import app.presentation.terms.AcceptTermsCoroutine;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class TermsAndConditionsViewModel extends SessionViewModel {

    /**
     * Held for this view model's use and stored as passed; it is the one field the class adds.
     */
    public final UserProfileUseCase acceptTermsAndConditionsUseCase;

    public TermsAndConditionsViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase, SessionUseCase sessionExpiredUseCase, CourseSyncRepository appWorkManager, UserProfileUseCase acceptTermsAndConditionsUseCase) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, sessionExpiredUseCase, appWorkManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analyticTracker, "analyticTracker");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "coroutineDispatcherProvider");
        Intrinsics.checkNotNullParameter(getLanguageTermsUseCase, "getLanguageTermsUseCase");
        Intrinsics.checkNotNullParameter(observeBrandUseCase, "observeBrandUseCase");
        Intrinsics.checkNotNullParameter(sessionExpiredUseCase, "sessionExpiredUseCase");
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");
        Intrinsics.checkNotNullParameter(acceptTermsAndConditionsUseCase, "acceptTermsAndConditionsUseCase");
        this.acceptTermsAndConditionsUseCase = acceptTermsAndConditionsUseCase;
    }

    /**
     * Runs the coroutine in the view model's job scope under the given name.
     */
    public final Job launchAction(String name, AcceptTermsCoroutine action) {
        // The scope argument is ignored and only the continuation is passed on, so the action runs
        // as a plain suspending call. The returned Job is whatever launchWithName returns.
        return launchWithName(name, (scope, continuation) -> action.invoke(continuation));
    }

}
