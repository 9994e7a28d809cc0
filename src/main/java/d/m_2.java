package d;

import d.y.b.a;

import java.io.Serializable;

/**
 * Lazy holder that runs its initializer at most once by testing and setting the cached value while
 * holding a lock on the holder itself. The volatile read before the lock lets calls made after
 * initialization skip locking entirely.
 */
public final class m_2<T> implements f<T>, Serializable {
    public a<? extends T> h;
    public volatile Object i;
    public final Object j;

    public m_2(a initializer, Object lock, int defaults) {
        d.y.c.j_2.e(initializer, "initializer");
        int lockDefaultMask = defaults & 2;
        this.h = initializer;
        this.i = p_2.a;
        // The lock object is always this holder; the lock and defaults arguments do not change it.
        this.j = this;
    }

    @Override
    public String toString() {
        return this.i != p_2.a ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        T value = (T) this.i;
        if (value != p_2.a) {
            return value;
        }
        Object current;
        // Re-reads i under the lock, so a thread that waited here uses the value another thread
        // just stored.
        synchronized (this.j) {
            current = this.i;
            if (current == p_2.a) {
                a<? extends T> initializer = this.h;
                d.y.c.j_2.c(initializer);
                current = initializer.r();
                this.i = current;
                // If r throws, i keeps the marker and h is kept, so the next getValue tries again.
                this.h = null;
            }
        }
        return (T) current;
    }
}
