package app.domain.repository.course;

/**
 * Told by RecentCourseStore that the recent course has changed.
 */
public final class RecentCourseListener {
    public boolean changed;
}
