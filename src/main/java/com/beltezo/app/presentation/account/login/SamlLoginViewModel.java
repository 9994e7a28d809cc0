/*
 * Holds two use cases, the analytics source and a loading flag; the constructor stores them and
 * passes the shared dependencies on to ErrorHandlingViewModel.
 */
package com.beltezo.app.presentation.account.login;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.brand.usecase.BrandRepositoryHolder;
import app.storage.csv.CsvSource;
import app.storage.csv.CoroutineDispatchers;
import app.domain.terms.TermsUseCase;
import app.domain.usecase.account.GetAuthTokenUseCase;
import app.domain.usecase.user.UserProfileUseCase;
import app.main.ErrorHandlingViewModel;

public final class SamlLoginViewModel extends ErrorHandlingViewModel {
  public final CsvSource analyticTracker;
  public final UserProfileUseCase userProfileUseCase;
  public final GetAuthTokenUseCase getAuthTokenUseCase;
  public final MutableLiveData<Boolean> loadingField;
  public final LiveData<Boolean> loadingState;

  public SamlLoginViewModel(Application context, CsvSource analyticTracker,
      CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase,
      BrandRepositoryHolder observeBrandUseCase, UserProfileUseCase userProfileUseCase,
      GetAuthTokenUseCase getAuthTokenUseCase) {
    super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase);
    // The tracker is kept in this class as well as being handed to the superclass.
    this.analyticTracker = analyticTracker;
    this.userProfileUseCase = userProfileUseCase;
    this.getAuthTokenUseCase = getAuthTokenUseCase;
    loadingField = new MutableLiveData<>();
    // loadingState is the same object as loadingField, exposed as read-only LiveData; nothing
    // seeds it, so observers get nothing until the flag is first set.
    loadingState = loadingField;
  }
}
