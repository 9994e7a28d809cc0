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

import d.y.c.j_2;

public final class NotificationListViewModel extends SessionViewModel {

    public final MessageUseCase messagesUseCase;

    /**
     * Keeps messagesUseCase for itself. The other seven arguments go unchanged to
     * SessionViewModel.
     */
    public NotificationListViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase, SessionUseCase sessionExpiredUseCase, CourseSyncRepository appWorkManager, MessageUseCase messagesUseCase) {
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, sessionExpiredUseCase, appWorkManager);
        // Each argument is passed to j_2.e with its parameter name as text, so keep these strings
        // in step when renaming. They run after the base constructor has already received the
        // values.
        j_2.e(context, "context");
        j_2.e(analyticTracker, "analyticTracker");
        j_2.e(coroutineDispatcherProvider, "coroutineDispatcherProvider");
        j_2.e(getLanguageTermsUseCase, "getLanguageTermsUseCase");
        j_2.e(observeBrandUseCase, "observeBrandUseCase");
        j_2.e(sessionExpiredUseCase, "sessionExpiredUseCase");
        j_2.e(appWorkManager, "appWorkManager");
        j_2.e(messagesUseCase, "messagesUseCase");
        this.messagesUseCase = messagesUseCase;
    }
}
