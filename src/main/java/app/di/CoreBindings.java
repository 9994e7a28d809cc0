/*
 * Gathers the injector interfaces for the main, login and notification activities with Hilt's
 * activity view-model and fragment-builder entry points, so one type supplies all of them.
 */
package app.di;

import app.main.MainActivityInjector;
import app.account.login.LoginActivityHandler;
import app.notification.NotificationActivityComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class CoreBindings implements MainActivityInjector, LoginActivityHandler, NotificationActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
