package app.data.course.lesson;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface CourseLessonDataSource {

}
