package app.lms.support.course;

import app.database.lesson.LessonProgressApiDataEntity;

/**
 * The SCORM progress data saved for offline lessons, one row per lesson.
 */
public interface EnrollmentDataSource {

    LessonProgressApiDataEntity getSavedProgressData(String lessonId);

    void setScormLessonProgressData(String lessonId, String attemptId, String progressApiData);
}
