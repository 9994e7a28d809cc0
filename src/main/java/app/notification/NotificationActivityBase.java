/*
 * Provides the Hilt component for the notification activity. The constructor registers a
 * NotificationActivityInjector that calls generatedComponent() when the context is available. It
 * injects once, guarded by the injected flag.
 */
package app.notification;

import androidx.lifecycle.ViewModelProvider;

import app.main.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Base of the notification activity that provides its generated component. */
public abstract class NotificationActivityBase extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public NotificationActivityBase() {
        // Lists the injector for this Activity
        addOnContextAvailableListener(new NotificationActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the fast path skip the lock. The second check under
        // componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
