/*
 * Declares the course_info cache operations; findById takes a Kotlin Continuation, so callers
 * suspend for it, while the other methods return directly.
 */
package app.course.cache;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Reads and writes cached course info rows.
 */
public interface CourseInfoDao {
    void insertAll(List<CourseInfo2> courses);

    void insert(CourseInfo2 course);

    List<CourseInfo2> getCatalogCourses();

    Object findById(String id, Continuation<? super CourseInfo2> continuation);

    int deleteInCatalog();

    void deleteAll();
}
