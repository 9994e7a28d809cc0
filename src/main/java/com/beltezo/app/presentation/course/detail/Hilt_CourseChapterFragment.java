/*
 * Connects the course chapter fragment to Hilt's fragment component. On attach it builds a
 * component-aware ContextWrapper around the host context. It then obtains the lazily created
 * component, casts it to CourseChapterFragmentCallback and calls onChapterFragmentReady with the
 * fragment, at most once per instance. Afterwards getContext returns that wrapper and inflaters
 * are rebuilt on such wrappers. ViewModels default to Hilt's fragment factory layered over
 * BaseFragment's own factory.
 */
package com.beltezo.app.presentation.course.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.course.chapter.CourseChapterFragmentCallback;

import com.beltezo.app.presentation.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CourseChapterFragment extends BaseFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists. The repeated null check inside it stops
        // two threads from both constructing one, and volatile makes the finished object visible
        // to later lock-free reads.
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
        // On reattach, the existing wrapper's activity must be the very instance passed in, so a
        // fragment carried over to a new activity is rejected.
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
            // The wrapper is built once from the base context and reused by later attaches, which
            // is why the activity check in onAttach matters.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set first so later attaches skip the callback.
            injected = true;
                CourseChapterFragment bindingFragment = (CourseChapterFragment) this;
                CourseChapterFragmentCallback callback = (CourseChapterFragmentCallback) generatedComponent();
                callback.onChapterFragmentReady(bindingFragment);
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
