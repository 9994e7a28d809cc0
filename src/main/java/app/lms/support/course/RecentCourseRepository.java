package app.lms.support.course;

/**
 * Declares no members; nothing is callable through this type.
 */
public interface RecentCourseRepository {
}
