/*
 * Sets up dependency injection for the terms and conditions fragment. Attaching wraps the host
 * context, builds a fragment component on first demand, and then hands the fragment once to the
 * component's onTermsRequested as a TermsNavigator. getContext and onGetLayoutInflater return
 * wrapped contexts so inflation and lookups use this component. View models come from the factory
 * that DefaultViewModelFactories returns. The instance must be a TermsAndConditionsFragment, since
 * injectIfNeeded casts this to it.
 */
package com.beltezo.app.presentation.terms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.presentation.terms.TermsNavigator;

import com.beltezo.app.presentation.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;


public abstract class Hilt_TermsAndConditionsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created lazily from the fragment's context and kept after detach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first read in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the component call in injectIfNeeded happens at most
     * once per instance.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingWrapper = this.contextWrapper;
        // Rejects a re-attach to a different activity while an old wrapper is still held, as
        // happens with a retained fragment.
        Preconditions.checkState(existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        injectIfNeeded();
    }

    public final void createContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Layout inflation uses a context wrapped around the inflater's own context, tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is still null, and it is re-checked inside
            // so exactly one manager is created.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // Marked before the call, so a failure in onTermsRequested is not retried on the next
            // attach.
            this.injected = true;
            ((TermsNavigator) generatedComponent()).onTermsRequested((TermsAndConditionsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach; once a wrapper exists, it is returned even if the
        // super context has gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        createContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
