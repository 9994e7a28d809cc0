package d;

import b.b.a.a.a;

import java.io.Serializable;

/**
 * Immutable three-field value. Equality, hashing and the "(first, second, third)" text all use the
 * three fields in order.
 */
public final class n_2<A, B, C> implements Serializable {
    public final A h;
    public final B i;
    public final C j;

    public n_2(A first, B second, C third) {
        this.h = first;
        this.i = second;
        this.j = third;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise all three fields must match through
        // d.y.c.j_2.a.
        if (this != obj) {
            if (obj instanceof n_2) {
                n_2 triple = (n_2) obj;
                if (d.y.c.j_2.a(this.h, triple.h) && d.y.c.j_2.a(this.i, triple.i) && d.y.c.j_2.a(this.j, triple.j)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A first = this.h;
        int thirdHash = 0;
        int firstHash = (first != null ? first.hashCode() : 0) * 31;
        B second = this.i;
        // Folds in order with factor 31, and null counts as 0. For example, hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int partialHash = (firstHash + (second != null ? second.hashCode() : 0)) * 31;
        C third = this.j;
        if (third != null) {
            thirdHash = third.hashCode();
        }
        return partialHash + thirdHash;
    }

    @Override
    public String toString() {
        // Produces text such as (a, 1, true).
        StringBuilder builder = a.B('(');
        builder.append(this.h);
        builder.append(", ");
        builder.append(this.i);
        builder.append(", ");
        builder.append(this.j);
        builder.append(')');
        return builder.toString();
    }
}
