/*
 * Injects the course group fragment through Hilt's fragment component. Attaching builds a
 * ContextWrapper bound to the component. The component, created lazily by a
 * FragmentComponentManager, is cast to CourseGroupFragmentListener and given the fragment through
 * onCourseGroupFragment, guarded so this happens once. The same wrapper serves getContext,
 * inflaters are rebuilt on component-aware contexts, and default ViewModel creation goes through
 * Hilt's fragment factory over BaseFragment's factory.
 */
package com.beltezo.app.presentation.course.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.course.chapter.CourseGroupFragmentListener;

import com.beltezo.app.presentation.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CourseGroupFragment extends BaseFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentManagerLock: the outer check avoids locking on every
        // call, and the inner one ensures only one manager is built.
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

        // The first attach passes because no wrapper exists yet; a later attach must come from the
        // activity the wrapper already holds.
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
            // super.getContext is used rather than the override, because the override calls this
            // method and would recurse while no wrapper exists.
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
            // Raised before the listener is called, so any later attach skips it.
            injected = true;
                CourseGroupFragment bindingFragment = (CourseGroupFragment) this;
                CourseGroupFragmentListener listener = (CourseGroupFragmentListener) generatedComponent();
                listener.onCourseGroupFragment(bindingFragment);
        }
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater from the superclass is wrapped so that inflated views see the fragment's
        // component.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
