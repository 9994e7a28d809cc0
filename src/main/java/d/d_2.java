/*
 * Holds a value fixed at construction and returns it unchanged from getValue; toString prints it,
 * or "null" when it is null.
 */
package d;

import java.io.Serializable;

public final class d_2<T> implements f<T>, Serializable {
    public final T h;

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

    public d_2(T value) {
        this.h = value;
    }

    @Override
    public T getValue() {
        return this.h;
    }
}
