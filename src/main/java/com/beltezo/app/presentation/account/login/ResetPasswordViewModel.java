/*
 * Keeps two password inputs, an error text and a reset status as LiveData, and derives a submit
 * flag, an error message and an error flag from them. The inputs feed emptiness flags through
 * Transformations.map, and a MediatorLiveData recomputes the submit flag through two observers
 * whenever either flag changes. The status is combined with the inherited translations through
 * PasswordErrorMapper to produce the message.
 */
package com.beltezo.app.presentation.account.login;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.account.login.EmptyStringCheckMapper;
import app.account.login.EmptyStringToBooleanMapper;
import app.account.login.NonBlankTextPredicate;
import app.account.login.ResetPasswordEnabledObserver;
import app.account.login.ResetPasswordSubmitObserver;
import app.auth.state.ResetStatus;
import app.brand.usecase.BrandRepositoryHolder;
import app.storage.csv.CsvSource;
import app.storage.csv.CoroutineDispatchers;
import app.course.listing.search.binding.LiveDataUtils;
import app.domain.terms.TermsUseCase;
import app.domain.usecase.account.PasswordLinkUseCase;
import app.domain.usecase.account.ValidateTokenUseCase;
import app.main.ErrorHandlingViewModel;

public final class ResetPasswordViewModel extends ErrorHandlingViewModel {
  public final PasswordLinkUseCase resetPasswordUseCase;
  public final ValidateTokenUseCase validateTokenUseCase;
  public final MutableLiveData<String> passwordField;
  public final MutableLiveData<String> retypePasswordField;
  public final MutableLiveData<String> errorTextSource;
  public final LiveData<String> errorText;
  public final MutableLiveData<ResetStatus> mutableErrorState;
  public final MutableLiveData<ResetStatus> errorState;
  public final LiveData<Boolean> passwordEmpty;
  public final LiveData<Boolean> retypeEmpty;
  public final MediatorLiveData<Boolean> submitEnabled;
  public final LiveData<String> errorMessage;
  public final LiveData<Boolean> hasError;

  public ResetPasswordViewModel(Application context, CsvSource analyticTracker,
      CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase,
      BrandRepositoryHolder observeBrandUseCase, PasswordLinkUseCase resetPasswordUseCase,
      ValidateTokenUseCase validateTokenUseCase) {
    super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase);
    this.resetPasswordUseCase = resetPasswordUseCase;
    this.validateTokenUseCase = validateTokenUseCase;
    passwordField = new MutableLiveData<>();
    retypePasswordField = new MutableLiveData<>();
    errorTextSource = new MutableLiveData<>();
    // errorText is the same object as errorTextSource, only typed read-only; the cast that seeds
    // it relies on this.
    errorText = errorTextSource;
    mutableErrorState = new MutableLiveData<>();
    // errorState is declared mutable, so the status can be set through either name, and it starts
    // with no value.
    errorState = mutableErrorState;
    passwordField.setValue("");
    retypePasswordField.setValue("");
    ((MutableLiveData) errorText).setValue("");
    passwordEmpty = Transformations.map(passwordField, EmptyStringCheckMapper.instance);
    // The two inputs use different mapper classes, so their emptiness rules need not match.
    retypeEmpty = Transformations.map(retypePasswordField, EmptyStringToBooleanMapper.instance);
    // Recomputed whenever either emptiness flag changes
    MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
    mediator.addSource(passwordEmpty, new ResetPasswordSubmitObserver(mediator, this));
    mediator.addSource(retypeEmpty, new ResetPasswordEnabledObserver(mediator, this));
    submitEnabled = mediator;
    // translations is not declared in this class and is inherited from ErrorHandlingViewModel;
    // PasswordErrorMapper's casts expect the status first and the terms map second.
    errorMessage = LiveDataUtils.combine(errorState, translations, PasswordErrorMapper.INSTANCE);
    // hasError follows the message text rather than the status, so a status without a mapped key
    // counts however the predicate treats an empty or null text.
    hasError = Transformations.map(errorMessage, NonBlankTextPredicate.INSTANCE);
  }
}
