/*
 * View model for the notification list that adds a MessageUseCase to the session-aware base view
 * model. The constructor forwards the seven shared services to SessionViewModel. It then checks
 * all eight parameters with Intrinsics.checkNotNullParameter, which throws naming the null
 * parameter. Because the super call comes first, the base constructor receives the arguments
 * before these checks run.
 */
package com.beltezo.app.presentation.notification;

import android.app.Application;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.domain.terms.TermsUseCase;
import app.domain.message.MessageUseCase;
import app.domain.session.SessionUseCase;
import app.course.offline.CourseSyncRepository;
import app.main.SessionViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationListViewModel extends SessionViewModel {

    /**
     * The single field this class declares; it is stored as passed, with no further setup.
     */
    public final MessageUseCase messagesUseCase;

    public NotificationListViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase, SessionUseCase sessionExpiredUseCase, CourseSyncRepository appWorkManager, MessageUseCase messagesUseCase) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, sessionExpiredUseCase, appWorkManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analyticTracker, "analyticTracker");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "coroutineDispatcherProvider");
        Intrinsics.checkNotNullParameter(getLanguageTermsUseCase, "getLanguageTermsUseCase");
        Intrinsics.checkNotNullParameter(observeBrandUseCase, "observeBrandUseCase");
        Intrinsics.checkNotNullParameter(sessionExpiredUseCase, "sessionExpiredUseCase");
        Intrinsics.checkNotNullParameter(appWorkManager, "appWorkManager");
        // Checked last, after the base constructor has already run with the other seven arguments.
        Intrinsics.checkNotNullParameter(messagesUseCase, "messagesUseCase");
        this.messagesUseCase = messagesUseCase;
    }
}
