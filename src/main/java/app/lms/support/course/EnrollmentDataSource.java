package app.lms.support.course;

/**
 * Declares no members; it serves only as a type.
 */
public interface EnrollmentDataSource {
}
