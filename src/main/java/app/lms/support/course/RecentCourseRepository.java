package app.lms.support.course;

import com.beltezo.app.domain.type.course.CourseType;

/**
 * The course and lesson the learner opened last.
 */
public interface RecentCourseRepository {

    void setRecentCourseInfo(String courseId, String lessonId, CourseType courseType);

    void clear();
}
