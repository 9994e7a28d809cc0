/*
 * Hooks the my-courses list fragment into Hilt injection for any ViewDataBinding type. On attach
 * it builds a context wrapper and a lazily created FragmentComponentManager. It then casts the
 * component to MyCoursesFragmentCallback and calls attachMyCoursesFragment with this fragment,
 * once per instance. getContext and the layout inflater then return that same wrapper.
 */
package com.beltezo.app.presentation.course.listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.course.item.MyCoursesFragmentCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MyCoursesFragment<T extends ViewDataBinding> extends BaseCourseListFragment<T> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Must stay volatile: generatedComponent reads it without holding componentLock.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MyCoursesFragment() {
    }

    /**
     * Views inflated through the returned inflater get a context wrapped around this fragment
     * instead of the plain parent one.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(parentInflater, this));
    }

    /**
     * The check, lock, and recheck sequence builds the manager once, even when several threads ask
     * at the same time.
     */
    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    /**
     * Each helper returns early if its work is already done, so this second pass after the
     * Activity overload is a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNecessary();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // IllegalStateException is raised when an earlier wrapper belongs to another activity,
        // i.e. the same instance attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNecessary();
        this.inject();
    }

    public final void injectIfNecessary() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    public void inject() {
        if (!this.injected) {
            // The flag is raised before the call, so re-entering inject cannot attach twice; the
            // cast requires this to be a MyCoursesFragment.
            this.injected = true;
            ((MyCoursesFragmentCallback) this.generatedComponent()).attachMyCoursesFragment((MyCoursesFragment) this);
        }

    }

    @Override
    public Context getContext() {
        // Null is returned only while neither a host context nor a wrapper exists. Otherwise the
        // wrapper is built if missing and returned, even after detach.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        } else {
            this.injectIfNecessary();
            return this.componentContext;
        }
    }

    /**
     * Hilt's fragment factory supplies injected view models and delegates to the default factory
     * for all others.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
