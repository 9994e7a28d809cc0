package app.data.course.enrollment;

/**
 * An empty interface: it requires nothing of an implementing class.
 */
public interface CourseEnrollmentRepository {
}
