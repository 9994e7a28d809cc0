/*
 * Base Application that owns the app-wide dependency component and injects the App on start. A
 * ComponentSupplier builds an AppComponent from a fresh context module and fresh constant, key and
 * HTTP client factory objects. ApplicationComponentManager keeps the result, generatedComponent
 * hands it out, and onCreate casts it to AppInjector to inject this instance.
 */
package app.di;

import android.app.Application;

import app.constants.Constants;
import app.constants.Defaults;
import app.constants.Keys;
import app.net.client.HttpClientFactory;
import app.net.client.NetConstants;

import dagger.internal.Preconditions;

import com.beltezo.app.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {

    /**
     * Created with this object, but the supplier runs only when the manager first needs the
     * component.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    ApplicationContextModule contextModule = new ApplicationContextModule(BaseApplication.this);
                    Constants constants = new Constants();
                    Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
                    Defaults defaults = new Defaults();
                    NetConstants netConstants = new NetConstants();
                    Keys keys = new Keys();
                    HttpClientFactory httpClientFactory = new HttpClientFactory();
                    return new AppComponent(constants, contextModule, defaults, netConstants, keys, httpClientFactory, null);
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) this);
        // Injection comes before super.onCreate, so the injected fields are already set during the
        // rest of startup. The cast to App throws if this object is not an App.
        super.onCreate();
    }
}
