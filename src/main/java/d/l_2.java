package d;

import d.y.b.a;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lazy holder whose value is computed by the initializer on the first getValue and then cached in
 * the volatile field j. The p_2.a object in j marks the not-yet-set state. Threads may race to run
 * the initializer; a compare-and-set keeps the first stored result, and every other caller returns
 * that stored value instead of its own.
 */
public final class l_2<T> implements f<T>, Serializable {
    // Updates the field named "j" below; the name is looked up reflectively.
    public static final AtomicReferenceFieldUpdater<l_2, Object> h = AtomicReferenceFieldUpdater.newUpdater(l_2.class, Object.class, "j");
    public volatile a<? extends T> i;
    public volatile Object j;

    @Override
    public String toString() {
        // Does not trigger initialization; before the value is set it prints a fixed message.
        return this.j != p_2.a ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public l_2(a<? extends T> initializer) {
        d.y.c.j_2.e(initializer, "initializer");
        this.i = initializer;
        this.j = p_2.a;
    }

    @Override
    public T getValue() {
        T value = (T) this.j;
        if (value != p_2.a) {
            return value;
        }
        a<? extends T> initializer = this.i;
        if (initializer == null) {
            // A null initializer means another thread already stored the value, so j holds the
            // result.
            return (T) this.j;
        }
        T created = initializer.r();
        if (h.compareAndSet(this, p_2.a, created)) {
            // The initializer is released only by the thread whose set succeeded.
            this.i = null;
            return created;
        }
        // The set failed because another thread stored first; its value wins.
        return (T) this.j;
    }
}
