/*
 * Connects an offline assessment fragment to Hilt. On attach, it wraps the host context and
 * injects itself once through bindFragment on the component, which comes from a
 * FragmentComponentManager created on first use. The same wrapper backs getContext() and the
 * layout inflater, and view models come from Hilt's fragment factory layered over the inherited
 * default. contextWrapper, injected and componentManager are only filled in here and never
 * cleared, so repeat attach calls reuse what the first call set.
 */
package com.beltezo.app.presentation.course.lesson.assessment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.course.lesson.assessment.offline.AssessmentOfflineFragmentComponent;
import dagger.hilt.internal.Preconditions;

import com.beltezo.app.presentation.course.lesson.LessonFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AssessmentOfflineFragment extends LessonFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * volatile stops the unlocked first check in generatedComponent() from seeing a manager that
     * is only partly built.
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
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs first so that super.getContext() holds the host before the wrapper is made from it.
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // A wrapper that already belongs to another activity fails this check with
        // IllegalStateException. A repeat attach to the same activity continues.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // Because of this flag, the onAttach(Activity) and onAttach(Context) paths together
            // inject at most once.
            this.injected = true;
            // Hands this fragment to the component so its dependencies get injected once.
            ((AssessmentOfflineFragmentComponent) generatedComponent()).bindFragment((AssessmentOfflineFragment) this);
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
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited default so that Hilt view models can receive
        // injected arguments. Other view model classes still go to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
