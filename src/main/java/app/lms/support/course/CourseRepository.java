package app.lms.support.course;

/**
 * An empty interface; references of this type expose nothing.
 */
public interface CourseRepository {
}
