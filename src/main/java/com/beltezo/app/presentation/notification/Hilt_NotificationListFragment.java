package com.beltezo.app.presentation.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.notification.NotificationFragmentComponent;

import com.beltezo.app.presentation.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import j.s.s0;

import m.a.a.c.c.f;

public abstract class Hilt_NotificationListFragment extends BaseFragment implements m.a.b.b_2 {
    public ContextWrapper contextWrapper;
    public volatile f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void P(Activity activity) {
        this.L = true;
        ContextWrapper existingWrapper = this.contextWrapper;
        // A second attach must come from the activity the existing wrapper was built over.
        // Otherwise the fragment would keep the wrapper made for the first activity.
        b.d.a.c.b.b_2.T(existingWrapper == null || f.b(existingWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        injectIfNeeded();
    }

    public final void createContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.m();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
        }
    }

    @Override
    public LayoutInflater b0(Bundle bundle) {
        LayoutInflater inflater = v();
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object h() {
        // This is double-checked under componentLock. The volatile field makes the built instance
        // visible to other threads once the null test fails.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.h();
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        createContextWrapper();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        // P and Q both reach here. The flag is set before injecting, so an injection that throws
        // is never retried.
        if (!this.injected) {
            this.injected = true;
            ((NotificationFragmentComponent) h()).injectFragment((NotificationListFragment) this);
        }
    }

    @Override
    public Context m() {
        // Returns null only before any attach. Once the wrapper exists, it is returned even when
        // the base context is gone.
        if (super.m() == null && this.contextWrapper == null) {
            return null;
        }
        createContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public s0.b_2 r() {
        return b.d.a.c.b.b_2.i2(this, super.r());
    }
}
