/*
 * Declares blocking read, bulk-insert and clear operations over stored CourseSummary objects.
 */
package app.course.cache;

import java.util.List;

public interface CourseSummaryDao {
    List<CourseSummary> getAll();

    void insertAll(List<CourseSummary> courses);

    CourseSummary findById(String id);

    void deleteAll();
}
