/*
 * Hilt base for the course search fragment. On attach it wraps the host context so lookups resolve
 * through the fragment's component. It then injects the concrete CourseSearchFragment once through
 * SearchFragmentCallback.handleFragment. The component manager is built lazily behind a
 * double-checked lock and reused for every generatedComponent call. getContext and the layout
 * inflater both hand out wrapped contexts, and the view-model factory goes through Hilt's default
 * fragment factory.
 */
package com.beltezo.app.presentation.course.listing.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.beltezo.app.presentation.course.listing.BaseCourseListFragment;

import app.course.listing.search.binding.SearchFragmentCallback;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CourseSearchFragment<T extends ViewDataBinding> extends BaseCourseListFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Created by ensureContextWrapper from the host context and then reused; a non-null value also
     * means the fragment has been attached before.
     */
    public ContextWrapper contextWrapper;

    /**
     * volatile so the unlocked first check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean attachedToSameActivity = true;
        if (contextWrapper != null) {
            // A kept wrapper tied to another activity would point context lookups at the old one,
            // so checkState throws IllegalStateException instead.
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
            // super.getContext is needed because this class's getContext calls
            // ensureContextWrapper and would recurse.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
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
            // The flag is set before injecting, so a second onAttach, or both the Activity and
            // Context overloads firing, still injects only once.
            this.injected = true;
            ((SearchFragmentCallback) generatedComponent()).handleFragment((CourseSearchFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before attachment; once a host context exists, the wrapper is made on
        // demand.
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
