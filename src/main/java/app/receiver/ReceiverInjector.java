/*
 * Injects dependencies into a PackageUpdatedReceiver; HiltInjectedReceiver obtains it from the
 * application's generated component.
 */
package app.receiver;

import com.beltezo.app.receiver.PackageUpdatedReceiver;

public interface ReceiverInjector {

    void injectReceiver(PackageUpdatedReceiver receiver);
}
