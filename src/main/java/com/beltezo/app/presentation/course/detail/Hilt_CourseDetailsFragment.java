/*
 * Lets Hilt supply the course details fragment with its dependencies. A FragmentComponentManager
 * is created on first use and owns the component. onAttach wraps the host context with it, then,
 * once per instance, casts the component to DetailsAttachable and calls attach with the fragment.
 * Afterwards getContext returns that wrapper, and onGetLayoutInflater returns an inflater built on
 * a wrapped context. ViewModel lookups go through Hilt's fragment factory, with BaseFragment's
 * factory passed as the delegate.
 */
package com.beltezo.app.presentation.course.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.course.chapter.DetailsAttachable;

import com.beltezo.app.presentation.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CourseDetailsFragment extends BaseFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // The manager is checked once without the lock and again inside it, so it is created a
        // single time even when threads race; volatile publishes it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // componentContext is null only on the first attach; after that, the wrapped activity has
        // to be the one supplied now.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment is not attached and no wrapper was ever made;
        // otherwise the wrapper is created on demand.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Marked before attach is called, so repeated onAttach calls never run it again.
            injected = true;
            CourseDetailsFragment bindingFragment = (CourseDetailsFragment) this;
            DetailsAttachable callback = (DetailsAttachable) generatedComponent();
            callback.attach(bindingFragment);
        }
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
