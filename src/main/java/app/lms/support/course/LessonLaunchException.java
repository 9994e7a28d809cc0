/*
 * Unchecked exception that wraps the given cause, taking the cause's toString as its message.
 */
package app.lms.support.course;

public final class LessonLaunchException extends RuntimeException {
    public LessonLaunchException(Throwable e) {
        super(e);
    }
}
