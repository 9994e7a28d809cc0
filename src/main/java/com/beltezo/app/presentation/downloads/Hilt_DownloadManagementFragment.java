/*
 * Hilt base for the downloads bottom sheet, a BottomSheetDialogFragment. Attaching wraps the host
 * context with one bound to the fragment's component. It then injects the concrete
 * DownloadManagementFragment through DownloadManagementInjector.inject, and the injected flag
 * keeps later attaches from injecting again. The component manager is created on first need under
 * componentLock and reused afterwards. Both getContext and the layout inflater return wrapped
 * contexts, and the default view-model factory is routed through Hilt's fragment factory.
 */
package com.beltezo.app.presentation.downloads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.downloads.coroutines.DownloadManagementInjector;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DownloadManagementFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Read once without the lock and again inside it; volatile makes the first read see a manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean attachedToSameActivity = true;
        if (contextWrapper != null) {
            // Only a wrapper left over from another activity fails the check; a first attach, with
            // no wrapper yet, always passes.
            if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                attachedToSameActivity = false;
            }
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater itself rather than reusing the stored contextWrapper, so views
        // inflated through it resolve through this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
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
        ensureContextWrapper();
        injectOnce();
    }

    public void injectOnce() {
        if (!this.injected) {
            // Set before the call, so even if injection throws, a later attach does not retry it.
            this.injected = true;
            ((DownloadManagementInjector) generatedComponent()).inject((DownloadManagementFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null only while neither a host context nor a wrapper exists; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
