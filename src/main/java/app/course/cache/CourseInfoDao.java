package app.course.cache;

import d.v.d_2;

import java.util.List;

/**
 * Reads and writes cached course info rows.
 */
public interface CourseInfoDao {
    void insertAll(List<CourseInfo2> courses);

    void insert(CourseInfo2 course);

    List<CourseInfo2> getCatalogCourses();

    /**
     * Looks up one course by id. If nothing matches, the result is null.
     */
    Object findById(String id, d_2<? super CourseInfo2> continuation);

    int deleteInCatalog();

    void deleteAll();
}
