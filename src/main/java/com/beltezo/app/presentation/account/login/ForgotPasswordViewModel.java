package com.beltezo.app.presentation.account.login;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.account.login.BlankTextPredicate;
import app.account.login.EmptyTextPredicate;
import app.account.login.ForgotPasswordEnabledObserver;
import app.account.login.ForgotPasswordSubmitObserver;
import app.auth.state.ForgotPasswordStep;
import app.brand.usecase.BrandRepositoryHolder;
import app.storage.csv.CsvSource;
import app.storage.csv.CoroutineDispatchers;
import app.domain.terms.TermsUseCase;
import app.domain.usecase.account.ForgotPasswordUseCase;
import app.main.ErrorHandlingViewModel;

/**
 * Holds the forgot-password form: username and email text, two loading flags, a message, the
 * current step and whether submit is enabled.
 */
public final class ForgotPasswordViewModel extends ErrorHandlingViewModel {
  public static final int INITIAL_VALUE;
  public final ForgotPasswordUseCase forgotPasswordUseCase;
  public final MutableLiveData<String> username;
  public final MutableLiveData<String> email;
  public final MutableLiveData<Boolean> isErrorVisible;
  public final MutableLiveData<String> emailErrorMessage;
  public final MutableLiveData<Boolean> isEmailInvalid;
  public final MutableLiveData<ForgotPasswordStep> requestStateSource;
  public final LiveData<ForgotPasswordStep> requestState;
  public final LiveData<Boolean> useDefaultUsernameColor;
  public final LiveData<Boolean> useDefaultEmailColor;
  public final MediatorLiveData<Boolean> isSubmitEnabled;

  static {
    INITIAL_VALUE = 0;
  }

  public ForgotPasswordViewModel(Application context, CsvSource analyticTracker,
      CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase,
      BrandRepositoryHolder observeBrandUseCase, ForgotPasswordUseCase forgotPasswordUseCase) {
    super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase);
    this.forgotPasswordUseCase = forgotPasswordUseCase;
    username = new MutableLiveData<>();
    email = new MutableLiveData<>();
    isErrorVisible = new MutableLiveData<>();
    emailErrorMessage = new MutableLiveData<>();
    isEmailInvalid = new MutableLiveData<>();
    requestStateSource = new MutableLiveData<>();
    // Same object as requestStateSource under the read-only type, so a step written through the
    // mutable field is what observers of requestState receive.
    requestState = requestStateSource;
    username.setValue("");
    email.setValue("");
    // One shared Boolean.FALSE starts both loading flags.
    Boolean initialFlag = Boolean.FALSE;
    isErrorVisible.setValue(initialFlag);
    emailErrorMessage.setValue("");
    isEmailInvalid.setValue(initialFlag);
    useDefaultUsernameColor = Transformations.map(username, EmptyTextPredicate.INSTANCE);
    useDefaultEmailColor = Transformations.map(email, BlankTextPredicate.INSTANCE);
    // Recomputed whenever either emptiness flag changes
    MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
    // Each source is registered once. MediatorLiveData reacts to them only while isSubmitEnabled
    // itself has an active observer, so nothing is recomputed before the screen observes it.
    mediator.addSource(useDefaultUsernameColor, new ForgotPasswordSubmitObserver(mediator, this));
    mediator.addSource(useDefaultEmailColor, new ForgotPasswordEnabledObserver(mediator, this));
    isSubmitEnabled = mediator;
  }
}
