/*
 * Injects this receiver's Hilt dependencies the first time onReceive runs, then hands on to
 * BaseReceiver's null checks. The volatile flag plus lock give double-checked locking, so
 * concurrent first calls inject once and later calls skip the lock.
 */
package app.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.beltezo.app.receiver.PackageUpdatedReceiver;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An alternate base class to use for receivers that want Hilt-injected members.
 */
public abstract class HiltInjectedReceiver extends BaseReceiver {

    /**
     * Volatile so a thread that sees true also sees the fields set during injection.
     */
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    // Get hilt application instance.
                    Application application = (Application) context.getApplicationContext();
                    if (application instanceof GeneratedComponentManager) {
                        // Get receiver injector and inject receiver implementation.
                        ReceiverInjector injector = (ReceiverInjector) ((GeneratedComponentManager<?>) application)
                                .generatedComponent();
                        // The cast requires this instance to be a PackageUpdatedReceiver, the only
                        // type ReceiverInjector accepts.
                        injector.injectReceiver((PackageUpdatedReceiver) this);
                        // Set only after injection returns, so an exception leaves it false and
                        // the next call retries.
                        injected = true;
                    } else {
                        throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached " +
                                "to an @AndroidEntryPoint Application. Found: %s", application.getClass()));
                    }
                }
            }
        }
        super.onReceive(context, intent);
    }
}
