/*
 * Abstract base for the login activity that wires Hilt dependency injection. The constructor
 * registers the injector listener, generatedComponent lazily builds a single
 * ActivityComponentManager, and the default view-model factory is wrapped by Hilt's factory.
 */
package app.account.login;

import androidx.lifecycle.ViewModelProvider;

import app.main.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LoginBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by LoginActivityInjector, which keeps injection to at most once per activity instance.
     */
    public boolean injected = false;

    public LoginBaseActivity() {
        addOnContextAvailableListener(new LoginActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory, which uses it alongside its own
        // handling of injected view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
