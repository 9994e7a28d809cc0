package app.util;

/**
 * String joining that the data binding mapper uses for its error messages.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** Returns a followed by the string form of b, as {@code a + b} would. */
    public static String concat(String a, Object b) {
        return a + b;
    }
}
