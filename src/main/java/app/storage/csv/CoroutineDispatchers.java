package app.storage.csv;

import o.a.b0;
import o.a.g2.m_2;
import o.a.n0;
import o.a.o1;

/**
 * Both dispatchers are fixed when constructed; subclasses cannot reassign them.
 */
public class CoroutineDispatchers {
    public final b0 defaultDispatcher = n0.c;
    public final b0 ioDispatcher = n0.b;

    public CoroutineDispatchers() {
        // The main dispatcher is read here but not stored
        o1 mainDispatcher = m_2.c_3;
    }
}
