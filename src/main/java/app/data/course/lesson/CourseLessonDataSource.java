package app.data.course.lesson;

/**
 * The AICC data an offline lesson stored.
 */
public interface CourseLessonDataSource {

    void clearProfile(String lessonId, String attemptId);

    void deleteLessonData(String lessonId);
}
