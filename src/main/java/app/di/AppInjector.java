/*
 * Lets a component fill the injected fields of an App instance.
 */
package app.di;

import com.beltezo.app.App;

public interface AppInjector {

    void inject(App app);
}
