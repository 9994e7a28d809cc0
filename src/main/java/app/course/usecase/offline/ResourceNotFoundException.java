/*
 * Unchecked exception thrown when a requested stored record is not found.
 */
package app.course.usecase.offline;

public final class ResourceNotFoundException extends RuntimeException {
    public ResourceNotFoundException(String msg) {
        super(msg);
    }
}
