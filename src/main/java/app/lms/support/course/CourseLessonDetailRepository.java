package app.lms.support.course;

/**
 * No members are declared, so it offers no operations.
 */
public interface CourseLessonDetailRepository {
}
