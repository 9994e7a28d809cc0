/*
 * Declares lookup by id, insert, an update that returns a row count, and clear-all for course
 * details.
 */
package app.coursedetails;

public interface CourseDetailsDao {
    CourseDetailsEntity findById(String id);

    void insert(CourseDetailsEntity courseDetailsEntity);

    int update(CourseDetailsEntity courseDetailsEntity);

    void deleteAll();
}
