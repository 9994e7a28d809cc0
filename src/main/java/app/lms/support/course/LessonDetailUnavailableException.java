/*
 * Unchecked exception that carries only the message passed to its constructor.
 */
package app.lms.support.course;

public final class LessonDetailUnavailableException extends RuntimeException {
    public LessonDetailUnavailableException(String msg) {
        super(msg);
    }
}
