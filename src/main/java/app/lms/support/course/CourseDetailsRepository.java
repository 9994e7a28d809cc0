package app.lms.support.course;

/**
 * Declares no methods; it only serves as a type.
 */
public interface CourseDetailsRepository {
}
