/*
 * Declares an empty final class with no fields or methods.
 */
package app.data.repository.course;

public final class CourseMappers {}
