/*
 * View model for a notification screen that declares no state of its own. It forwards the seven
 * shared services to SessionViewModel and then checks each with Intrinsics.checkNotNullParameter,
 * whose exception names the failing parameter. The checks follow the super call, so a null
 * argument reaches the base constructor before it is reported here.
 */
package com.beltezo.app.presentation.notification;

import android.app.Application;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.domain.terms.TermsUseCase;
import app.domain.session.SessionUseCase;
import app.course.offline.CourseSyncRepository;
import app.main.SessionViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewModel extends SessionViewModel {

    public NotificationViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase, SessionUseCase sessionExpiredUseCase, CourseSyncRepository appWorkManager) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, sessionExpiredUseCase, appWorkManager);
        // Each string matches the parameter's name, and that name appears in the thrown exception.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analyticTracker, "analyticTracker");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "coroutineDispatcherProvider");
        Intrinsics.checkNotNullParameter(getLanguageTermsUseCase, "getLanguageTermsUseCase");
        Intrinsics.checkNotNullParameter(observeBrandUseCase, "observeBrandUseCase");
        Intrinsics.checkNotNullParameter(sessionExpiredUseCase, "sessionExpiredUseCase");
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");
    }
}
