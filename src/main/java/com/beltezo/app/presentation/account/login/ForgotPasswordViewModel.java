/*
 * Keeps form state as LiveData: username and email text, two boolean flags, a message string and a
 * request step. The text fields are seeded with empty strings and the flags with FALSE, and each
 * text field feeds an emptiness flag through Transformations.map. A MediatorLiveData listens to
 * both emptiness flags through two observer objects, so the submit flag is recomputed whenever
 * either input changes. Each public alias declared below the comment points at the same object as
 * a field above it, so a write through either name reaches the same observers.
 */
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

public final class ForgotPasswordViewModel extends ErrorHandlingViewModel {
  public static final int INITIAL_VALUE;
  public final ForgotPasswordUseCase forgotPasswordUseCase;
  public final MutableLiveData<String> usernameField;
  public final MutableLiveData<String> emailField;
  public final MutableLiveData<Boolean> mutableUsernameLoading;
  public final MutableLiveData<String> mutableMessageField;
  public final MutableLiveData<Boolean> mutableEmailLoading;
  /**
   * Unlike the other fields this one is never seeded, so state and requestState dispatch nothing
   * to observers until a step is first set.
   */
  public final MutableLiveData<ForgotPasswordStep> mutableStateField;
  public final LiveData<ForgotPasswordStep> state;
  public final LiveData<Boolean> usernameEmpty;
  public final LiveData<Boolean> emailEmpty;
  public final MediatorLiveData<Boolean> submitEnabled;
  // The same objects under the names the data binding class and the observers read.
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
    usernameField = new MutableLiveData<>();
    emailField = new MutableLiveData<>();
    mutableUsernameLoading = new MutableLiveData<>();
    mutableMessageField = new MutableLiveData<>();
    mutableEmailLoading = new MutableLiveData<>();
    mutableStateField = new MutableLiveData<>();
    state = mutableStateField;
    // LiveData.setValue must run on the main thread, so this view model has to be constructed
    // there; the seeded empty strings give the emptiness maps a value to map as soon as they are
    // observed.
    usernameField.setValue("");
    emailField.setValue("");
    Boolean initialFlag = Boolean.FALSE;
    mutableUsernameLoading.setValue(initialFlag);
    mutableMessageField.setValue("");
    mutableEmailLoading.setValue(initialFlag);
    // Username and email use different mapper classes, so the two flags need not judge the same
    // text alike, and neither map runs until something observes it.
    usernameEmpty = Transformations.map(usernameField, EmptyTextPredicate.INSTANCE);
    emailEmpty = Transformations.map(emailField, BlankTextPredicate.INSTANCE);
    // Recomputed whenever either emptiness flag changes
    MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
    // Each observer receives the mediator to write into and this view model; neither source is
    // followed until something observes the mediator itself.
    mediator.addSource(usernameEmpty, new ForgotPasswordSubmitObserver(mediator, this));
    mediator.addSource(emailEmpty, new ForgotPasswordEnabledObserver(mediator, this));
    submitEnabled = mediator;
    username = usernameField;
    email = emailField;
    isErrorVisible = mutableUsernameLoading;
    emailErrorMessage = mutableMessageField;
    isEmailInvalid = mutableEmailLoading;
    requestStateSource = mutableStateField;
    requestState = state;
    useDefaultUsernameColor = usernameEmpty;
    useDefaultEmailColor = emailEmpty;
    isSubmitEnabled = submitEnabled;
  }
}
