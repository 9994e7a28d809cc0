package app.storage.csv;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Both dispatchers are fixed when constructed; subclasses cannot reassign them.
 */
public class CoroutineDispatchers {
    public final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    // The same dispatchers under the names the workers read (dispatcherProvider.default and .io).
    public final CoroutineDispatcher getDefault() {
        return defaultDispatcher;
    }

    public final CoroutineDispatcher getIo() {
        return ioDispatcher;
    }

    public CoroutineDispatchers() {
        // The main dispatcher is read here but not stored
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    }
}
