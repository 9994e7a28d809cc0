/*
 * An empty final class with no members or behaviour.
 */
package app.archive;

public final class ZipManager {
}
