package app.data.course.content;

/**
 * Has no members; any class can implement it without new methods.
 */
public interface CourseContentSource {
}
