package d;

import b.b.a.a.a;

import java.io.Serializable;

/**
 * Immutable two-field value. Its equality, hash and "(first, second)" text form are all based on
 * both fields, taken in order.
 */
public final class j_2<A, B> implements Serializable {
    public final A h;
    public final B i;

    public j_2(A first, B second) {
        this.h = first;
        this.i = second;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first and returns true at once; otherwise both fields are compared
        // through d.y.c.j_2.a.
        if (this != obj) {
            if (obj instanceof j_2) {
                j_2 pair = (j_2) obj;
                if (d.y.c.j_2.a(this.h, pair.h) && d.y.c.j_2.a(this.i, pair.i)) {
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
        int secondHash = 0;
        // Null fields count as 0. For example, field hashes 2 and 5 give 2*31+5 = 67, so swapping
        // the fields changes the hash.
        int firstHash = (first != null ? first.hashCode() : 0) * 31;
        B second = this.i;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return firstHash + secondHash;
    }

    @Override
    public String toString() {
        // Produces text such as (a, 1) for first "a" and second 1.
        StringBuilder builder = a.B('(');
        builder.append(this.h);
        builder.append(", ");
        builder.append(this.i);
        builder.append(')');
        return builder.toString();
    }
}
