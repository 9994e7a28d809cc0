package d;

/**
 * An Error carrying a message; after the super call, the constructor passes the message to
 * d.y.c.j_2.e.
 */
public final class i_2 extends Error {
    public i_2(String message) {
        super(message);
        d.y.c.j_2.e(message, "message");
    }
}
