/*
 * Connects ForgotPasswordFragment to Hilt: the host context is wrapped in a component-aware
 * ContextWrapper, a FragmentComponentManager is built lazily, and on attach the fragment is
 * injected once through ForgotPasswordFragmentListener. Both onAttach overloads wrap the context
 * before injecting, and getContext, the layout inflater and the default view-model factory all
 * return Hilt-aware versions.
 */
package com.beltezo.app.presentation.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.account.login.ForgotPasswordFragmentListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ForgotPasswordFragment extends Fragment implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ForgotPasswordFragment() {
  }

  /**
   * Hands the layout id to Fragment, which then inflates that layout by default.
   */
  public Hilt_ForgotPasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The wrapper survives detach and still points at the first activity, so reattaching a
    // retained fragment to a different activity fails this check.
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
    // Returns null only before the first attach; after detach super.getContext() is null but the
    // kept wrapper is still returned.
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
      // Double-checked locking: the volatile field lets the unlocked first check see a fully built
      // manager, and the lock stops two threads building two managers.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectInternal() {
    // The flag limits injection to one run even though both onAttach overloads call this, since
    // Fragment.onAttach(Context) calls onAttach(Activity) when a host activity exists.
    if (!injected) {
      injected = true;
      ((ForgotPasswordFragmentListener) generatedComponent()).onForgotPasswordFragmentReady((ForgotPasswordFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
