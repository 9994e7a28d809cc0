/*
 * Connects ResetPasswordFragment to Hilt on top of BaseFragment by wrapping its context, creating
 * a FragmentComponentManager on first use, and injecting the fragment once on attach through
 * ResetPasswordHandler. The wrapper is created before injection on both onAttach paths, and
 * getContext, onGetLayoutInflater and the view-model factory expose Hilt-aware objects.
 */
package com.beltezo.app.presentation.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account.login.ResetPasswordHandler;

import com.beltezo.app.presentation.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ResetPasswordFragment extends BaseFragment implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // contextWrapper is not cleared on detach, so its activity is compared with the new one, and a
    // retained fragment moved to another activity fails here.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectInternal();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectInternal();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  @Override
  public Context getContext() {
    // Only a fragment that was never attached gets null; a detached one still returns its old
    // wrapper.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Double-checked locking on componentLock: the volatile write makes the finished manager
      // visible to the unlocked check on other threads.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectInternal() {
    // injected is set before the call, so a second onAttach overload does not inject again.
    if (!injected) {
      injected = true;
      ((ResetPasswordHandler) generatedComponent()).onResetPasswordReady((ResetPasswordFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's fragment factory, which stays the fallback for other
    // view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
