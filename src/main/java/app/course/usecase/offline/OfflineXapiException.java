/*
 * Unchecked exception that carries only a message and no cause.
 */
package app.course.usecase.offline;

public final class OfflineXapiException extends RuntimeException {
    public OfflineXapiException(String msg) {
        super(msg);
    }
}
