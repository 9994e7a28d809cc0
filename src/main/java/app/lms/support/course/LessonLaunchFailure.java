/*
 * Same shape as LessonLaunchException: an unchecked wrapper around a given cause.
 */
package app.lms.support.course;

public final class LessonLaunchFailure extends RuntimeException {
    public LessonLaunchFailure(Throwable e) {
        super(e);
    }
}
