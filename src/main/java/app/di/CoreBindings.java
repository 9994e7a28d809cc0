package app.di;

import app.main.MainActivityInjector;
import app.account.login.LoginActivityHandler;
import app.notification.NotificationActivityComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members. Its contract is only the union of the listed activity-level interfaces.
 */
public abstract class CoreBindings implements MainActivityInjector, LoginActivityHandler, NotificationActivityComponent, m.a.a.c.b.a, m.a.a.c.c.f.a, GeneratedComponent {
}
