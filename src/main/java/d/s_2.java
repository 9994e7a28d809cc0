package d;

import d.y.b.a;

import java.io.Serializable;

/**
 * Lazy holder that runs its initializer on the first getValue, caches the result in i and then
 * drops the initializer. p_2.a in i marks the uncomputed state. No lock or volatile field is
 * involved.
 */
public final class s_2<T> implements f<T>, Serializable {
    public a<? extends T> h;
    public Object i;

    @Override
    public String toString() {
        // Prints a fixed message instead of forcing initialization.
        return this.i != p_2.a ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public s_2(a<? extends T> initializer) {
        d.y.c.j_2.e(initializer, "initializer");
        this.h = initializer;
        this.i = p_2.a;
    }

    @Override
    public T getValue() {
        if (this.i == p_2.a) {
            a<? extends T> initializer = this.h;
            d.y.c.j_2.c(initializer);
            this.i = initializer.r();
            // If r throws, this line is not reached and i still holds the marker, so a later call
            // runs the initializer again.
            this.h = null;
        }
        return (T) this.i;
    }
}
