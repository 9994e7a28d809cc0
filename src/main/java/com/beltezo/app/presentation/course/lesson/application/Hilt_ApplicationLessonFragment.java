/*
 * Connects a lesson fragment to its Hilt component and injects it. Either onAttach overload first
 * wraps the host context and then injects. The component behind generatedComponent() comes from a
 * FragmentComponentManager that is built on first use, and the fragment is passed to that
 * component cast to ApplicationLessonDownloadListener. After that, getContext, onGetLayoutInflater
 * and getDefaultViewModelProviderFactory serve callers through the wrapper or Hilt's factory
 * instead of the plain host objects.
 */
package com.beltezo.app.presentation.course.lesson.application;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.lesson.content.ApplicationLessonDownloadListener;
import dagger.hilt.internal.Preconditions;

import com.beltezo.app.presentation.course.lesson.LessonFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ApplicationLessonFragment extends LessonFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * volatile means that when the unlocked null check in generatedComponent() sees a manager, it
     * sees one that another thread has finished building.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager once, guarded by componentLock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Reads super.getContext() because this class's own getContext() would call back into
            // this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Attaching again to the same activity passes. A wrapper already bound to a different
        // activity makes this throw IllegalStateException.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the component is called, so later attaches skip injection
            // even if this call throws.
            this.injected = true;
            // Hands this fragment to the component so its dependencies get injected once.
            ((ApplicationLessonDownloadListener) generatedComponent()).inject((ApplicationLessonFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and no wrapper was ever made. Once a
        // wrapper exists, it is returned even after the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
