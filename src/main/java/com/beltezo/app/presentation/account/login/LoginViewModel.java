/*
 * Adds no state or behavior of its own: the constructor only forwards the application, tracker,
 * dispatchers, terms and brand dependencies to ErrorHandlingViewModel.
 */
package com.beltezo.app.presentation.account.login;

import android.app.Application;

import app.brand.usecase.BrandRepositoryHolder;
import app.storage.csv.CsvSource;
import app.storage.csv.CoroutineDispatchers;
import app.domain.terms.TermsUseCase;
import app.main.ErrorHandlingViewModel;

public final class LoginViewModel extends ErrorHandlingViewModel {
  public LoginViewModel(Application context, CsvSource analyticTracker,
      CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase,
      BrandRepositoryHolder observeBrandUseCase) {
    super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase);
  }
}
