/*
 * Empty final class whose only member is an empty static Lookup class.
 */
package app.storage;

public final class Base64KeyTypeMap {
    public static final class Lookup {
    }
}
