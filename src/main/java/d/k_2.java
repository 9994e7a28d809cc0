package d;

import java.io.Serializable;

/**
 * Represents a failed outcome as the nested class a, which holds a Throwable. The static a
 * separates such a failure object from any other result by type alone.
 */
public final class k_2<T> implements Serializable {

    /** Returns the exception held by a failure value, or null otherwise. */
    public static final Throwable a(Object result) {
        return result instanceof a ? ((a) result).h : null;
    }

    public static final class a implements Serializable {
        public final Throwable h;

        public a(Throwable exception) {
            d.y.c.j_2.e(exception, "exception");
            this.h = exception;
        }

        @Override
        public boolean equals(Object obj) {
            // Two failures are equal when their held exceptions compare equal through d.y.c.j_2.a;
            // no identity shortcut is taken.
            return (obj instanceof a) && d.y.c.j_2.a(this.h, ((a) obj).h);
        }

        @Override
        public int hashCode() {
            // Uses the held exception's hash, so failures that compare equal hash alike.
            return this.h.hashCode();
        }

        @Override
        public String toString() {
            // Prints as Failure(<exception text>).
            StringBuilder builder = b.b.a.a.a.E("Failure(");
            builder.append(this.h);
            builder.append(')');
            return builder.toString();
        }
    }

}
