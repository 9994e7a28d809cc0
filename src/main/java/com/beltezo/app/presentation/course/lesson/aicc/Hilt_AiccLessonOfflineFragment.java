/*
 * Prepares the offline AICC lesson fragment, a LessonFragment subclass, for Hilt injection. At
 * attach it wraps the host context with a component-aware ContextWrapper. It fetches the component
 * from a FragmentComponentManager created on first request, casts it to AiccLaunchListener and
 * calls inject with the fragment once. Afterwards getContext yields the wrapper, and layout
 * inflaters are built on wrapped contexts. ViewModels default to Hilt's fragment factory,
 * delegating to LessonFragment's factory.
 */
package com.beltezo.app.presentation.course.lesson.aicc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lesson.aicc.offline.AiccLaunchListener;

import com.beltezo.app.presentation.course.lesson.LessonFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AiccLessonOfflineFragment extends LessonFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second check under componentManagerLock make concurrent
        // first calls agree on one manager.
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
        // Stops a fragment from being attached to a new activity: any existing wrapper must
        // resolve to this activity.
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
        // With no attached context and no wrapper there is nothing to wrap, so null is returned.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set before inject so a repeat attach does not inject again.
            injected = true;
            ((AiccLaunchListener) generatedComponent()).inject((AiccLessonOfflineFragment) this);
        }
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the inherited one, which it receives as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
